/*
 * Campaign entry whose constructor fixes its link type to MCC_OR_MIGROSKOP; the other base fields
 * start null.
 */
package com.fenlerel.data.model.response.campaign;

import android.content.Context;

import java.io.Serializable;

public class MigroskopCampaign extends BaseCampaign implements Serializable {
    public MigroskopCampaign(Context context) {
        setLinkType(CampaignLinkType.MCC_OR_MIGROSKOP);
    }
}
