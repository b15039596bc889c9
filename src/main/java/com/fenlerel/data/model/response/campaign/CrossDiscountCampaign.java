/*
 * Campaign entry whose constructor fixes its link type to CROSS_DISCOUNT; the other base fields
 * start null.
 */
package com.fenlerel.data.model.response.campaign;

import android.content.Context;

import java.io.Serializable;

public class CrossDiscountCampaign extends BaseCampaign implements Serializable {

    public CrossDiscountCampaign(Context context) {
        setLinkType(CampaignLinkType.CROSS_DISCOUNT);
    }
}
