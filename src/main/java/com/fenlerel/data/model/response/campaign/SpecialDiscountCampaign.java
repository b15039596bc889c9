/*
 * Campaign entry whose constructor fixes its link type to SPECIAL_DISCOUNT; the other base fields
 * start null.
 */
package com.fenlerel.data.model.response.campaign;

import android.content.Context;

import java.io.Serializable;

public class SpecialDiscountCampaign extends BaseCampaign implements Serializable {

    public SpecialDiscountCampaign(Context context) {
        setLinkType(CampaignLinkType.SPECIAL_DISCOUNT);
    }
}
