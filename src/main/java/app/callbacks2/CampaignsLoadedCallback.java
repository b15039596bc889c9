/*
 * Fills the campaigns list once the campaigns request returns. A failed reply shows its error
 * detail and stops. A successful one wraps the returned list in a new CampaignAdapter. The adapter
 * gets one inflated header with two image views, each wired to its own click listener on the
 * fragment. The adapter is then set on the campaigns RecyclerView, replacing whatever adapter it
 * held.
 */
package app.callbacks2;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.CampaignsFragment;

import java.util.List;

import app.listeners.CampaignsListenerA;
import app.listeners.CampaignCrossDiscountClickListener;
import app.listeners.CampaignMccClickListener;
import app.listing.CampaignAdapter;
import app.network2.SuccessHandler;
import app.view.CampaignsView;

public final class CampaignsLoadedCallback implements SuccessHandler {
    public final CampaignsPresenter presenter;

    public CampaignsLoadedCallback(CampaignsPresenter campaignsPresenter) {
        this.presenter = campaignsPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        CampaignsPresenter campaignsPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        CampaignsView campaignsView = campaignsPresenter.view;
        // The data is read before the success check. A cast of null to List does not throw, so a
        // failed reply with no data still reaches the error branch.
        List data = (List) appResponse.getData();
        CampaignsFragment campaignsFragment = (CampaignsFragment) campaignsView;
        if (!appResponse.getSuccessful()) {
            campaignsFragment.showError(appResponse.getErrorDetail());
            return;
        }
        // A new adapter is built on each load, so the header ends up as its only header.
        CampaignAdapter adapter = new CampaignAdapter(data, campaignsFragment.homeActivity, new CampaignsListenerA(campaignsFragment));
        // Passing false for attachToRoot keeps the header out of the given parent. The parent only
        // supplies layout parameters, and the adapter places the header.
        View header = campaignsFragment.getLayoutInflater()
                .inflate(R.layout.layout_campaigns_header, campaignsFragment.rvCampaignCategories, false);
        header.findViewById(R.id.iv_mcc_campaigns).setOnClickListener(new CampaignMccClickListener(campaignsFragment));
        header.findViewById(R.id.iv_multiple_product_campaign).setOnClickListener(new CampaignCrossDiscountClickListener(campaignsFragment));
        adapter.addHeaderView(header);
        // Setting the adapter last means the list only sees an adapter whose header and listeners
        // are already in place.
        campaignsFragment.rvCampaigns.setAdapter(adapter);
    }
}
