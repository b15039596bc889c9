// Stand-in for the Adjust Criteo plugin (com.adjust.sdk.criteo, not served by the registry): adds
// the viewed product to an Adjust event as a partner parameter.
package com.adjust.sdk.criteo;

import com.adjust.sdk.AdjustEvent;

public class AdjustCriteo {

    public static void injectViewProductIntoEvent(AdjustEvent event, String productId) {
        event.addPartnerParameter("criteo_p", productId);
    }
}
