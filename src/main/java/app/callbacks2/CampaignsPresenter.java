/*
 * Holds the campaigns view that the campaigns callbacks cast to CampaignsFragment and update.
 */
package app.callbacks2;

import app.view.CampaignsView;

public class CampaignsPresenter {
    public CampaignsView view;

    public CampaignsPresenter(CampaignsView view) {
        this.view = view;
    }
}
