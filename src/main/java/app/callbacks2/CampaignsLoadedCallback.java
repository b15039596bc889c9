package app.callbacks2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.R;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.CampaignsFragment;

import java.util.List;

import app.listeners.CampaignClickListener;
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
    public final void onSuccess(Object obj) {
        CampaignsPresenter campaignsPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) obj;
        CampaignsView campaignsView = campaignsPresenter.view;
        List data = (List) appResponse.getData();
        CampaignsFragment campaignsFragment = (CampaignsFragment) campaignsView;
        // A new adapter is built on each load, so its header container starts out null here, and
        // the header ends up as its only child.
        CampaignAdapter adapter = new CampaignAdapter(data, campaignsFragment.homeActivity, new CampaignClickListener(campaignsFragment));
        View header = campaignsFragment.getLayoutInflater()
                .inflate(R.layout.layout_campaigns_header, campaignsFragment.rvCampaignCategories, false);
        header.findViewById(R.id.iv_mcc_campaigns).setOnClickListener(new CampaignMccClickListener(campaignsFragment));
        header.findViewById(R.id.iv_multiple_product_campaign).setOnClickListener(new CampaignCrossDiscountClickListener(campaignsFragment));
        // The adapter's header container is created on first use; the header goes at its end
        if (adapter.headerLayout == null) {
            (adapter.headerLayout = new LinearLayout(header.getContext())).setOrientation(1);
            // Orientation 1 is vertical. The layout params give full width (-1) and wrap-content
            // height (-2) inside the RecyclerView.
            adapter.headerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        int childCount = adapter.headerLayout.getChildCount();
        // Inserting at the current child count appends the header; with an empty container that is
        // index 0.
        adapter.headerLayout.addView(header, childCount);
        // Only the first header adds a row at adapter position 0. Later headers go into that same
        // row, so no further insert is signalled.
        if (adapter.headerLayout.getChildCount() == 1) {
            adapter.notifyItemInserted(0);
        }
        // The adapter is attached only after the header row is in place.
        campaignsFragment.rvCampaigns.setAdapter(adapter);
    }
}
