/*
 * Binds the campaign adapter's CampaignClickCallback to one campaigns fragment, held in a final
 * field set at construction.
 */
package app.listeners;

import app.listing.CampaignAdapter;

import com.fenlerel.fragment.CampaignsFragment;

public final class CampaignsListenerA implements CampaignAdapter.CampaignClickCallback {
    public final CampaignsFragment fragment;

    public CampaignsListenerA(CampaignsFragment fragment) {
        this.fragment = fragment;
    }
}
