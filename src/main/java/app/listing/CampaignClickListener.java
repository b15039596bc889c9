/*
 * Opens the detail screen for a tapped campaign. The campaign goes into a new
 * CampaignDetailFragment's arguments as a serializable value, and that fragment is shown as an
 * overlay on the home activity.
 */
package app.listing;

import android.os.Bundle;
import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.product.ShoppingListInfo;
import com.fenlerel.fragment.CampaignDetailFragment;

import app.common.ActivityHost;
import app.listeners.CampaignsListenerA;

public final class CampaignClickListener implements View.OnClickListener {

    public final ShoppingListInfo campaign;
    public final CampaignAdapter owner;

    public CampaignClickListener(CampaignAdapter owner, ShoppingListInfo campaign) {
        this.owner = owner;
        this.campaign = campaign;
    }

    @Override
    public final void onClick(View view) {
        CampaignAdapter owner = this.owner;
        final ShoppingListInfo campaign = this.campaign;
        // Without a callback the tap does nothing; with one, the callback must be a
        // CampaignsListenerA whose fragment's homeActivity is a HomeActivity.
        if (owner.callback != null) {
            BaseFragment parent = ((CampaignsListenerA) owner.callback).fragment;
            ActivityHost host = parent.homeActivity;
            final Bundle args = new Bundle();
            // The campaign reaches the fragment only through its arguments Bundle, under the key
            // ARG_CAMPAIGN.
            args.putSerializable("ARG_CAMPAIGN", campaign);
            CampaignDetailFragment fragment = new CampaignDetailFragment();
            fragment.setArguments(args);
            fragment.loaded = true;

            ((HomeActivity) host).showOverlayFragment(fragment);
        }
    }
}
