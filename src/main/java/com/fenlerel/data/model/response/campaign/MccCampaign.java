/*
 * Campaign entry whose constructor fixes its link type to MCC; the other base fields start null.
 */
package com.fenlerel.data.model.response.campaign;

import android.content.Context;

import java.io.Serializable;

public class MccCampaign extends BaseCampaign implements Serializable {

    public MccCampaign(Context context) {
        setLinkType(CampaignLinkType.MCC);
    }
}
