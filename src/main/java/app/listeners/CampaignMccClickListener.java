/*
 * Opens a search result overlay for the MCC_OR_MIGROSKOP campaign type when the bound view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.campaign.Campaign;
import com.fenlerel.data.model.response.campaign.CampaignLinkType;
import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.fragment.CampaignsFragment;
import com.fenlerel.fragment.SearchResultFragment;

public final class CampaignMccClickListener implements View.OnClickListener {
    public final CampaignsFragment fragment;

    public CampaignMccClickListener(CampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A new campaign with only a link type and a fixed title is built so that
        // ProductListCriteria.createFromCampaign can derive the listing criteria from it.
        Campaign campaign = new Campaign();
        campaign.setLinkType(CampaignLinkType.MCC_OR_MIGROSKOP);
        campaign.setTitle("Mcc / Shopscope");
        final ProductListCriteria productListCriteria = ProductListCriteria.createFromCampaign(campaign);
        // Criteria are flagged as campaign-based before the result fragment is made from them. The
        // cast needs the fragment's homeActivity to be a HomeActivity.
        productListCriteria.setCampaign(true);
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(SearchResultFragment.newInstance(productListCriteria));
    }
}
