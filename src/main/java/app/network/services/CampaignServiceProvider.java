/*
 * Holds a CampaignService that ApiClient.createService builds when this object is constructed.
 */
package app.network.services;

import com.fenlerel.data.api.CampaignService;

import app.network2.ApiClient;

public class CampaignServiceProvider {

    public static CampaignServiceProvider instance;

    public CampaignService campaignService;

    public CampaignServiceProvider() {
        campaignService = ApiClient.createService(CampaignService.class);
    }

}
