// Stand-in for the Adjust Android SDK 4 (not served by the registry): asked whether a deep link
// received from attribution should be opened.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
