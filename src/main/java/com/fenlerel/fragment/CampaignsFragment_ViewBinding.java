/*
 * Binds CampaignsFragment's two RecyclerViews from the inflated layout and clears them in unbind;
 * no click listeners are set up.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.Utils;

public class CampaignsFragment_ViewBinding implements Unbinder {
  public CampaignsFragment target;

  @UiThread
  public CampaignsFragment_ViewBinding(CampaignsFragment target, View source) {
    // findRequiredView throws when either id is missing from source.
    this.target = target;

    target.rvCampaignCategories = Utils.castView(Utils.findRequiredView(source, R.id.rv_campaign_categories, "field 'rvCampaignCategories'"), R.id.rv_campaign_categories, "field 'rvCampaignCategories'", RecyclerView.class);
    target.rvCampaigns = Utils.castView(Utils.findRequiredView(source, R.id.rv_campaigns, "field 'rvCampaigns'"), R.id.rv_campaigns, "field 'rvCampaigns'", RecyclerView.class);
  }

  /**
   * Nulls both RecyclerView fields; a second call throws IllegalStateException because the first
   * already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampaignsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCampaignCategories = null;
    target.rvCampaigns = null;
  }
}
