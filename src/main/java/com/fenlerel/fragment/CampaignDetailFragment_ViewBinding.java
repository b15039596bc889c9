/*
 * Binds CampaignDetailFragment's image and two text views, wires two clicks, and undoes both in
 * unbind. The view-products click turns the fragment's campaign into a ProductListCriteria marked
 * as a shopping list. It then opens a SearchResultFragment for that criteria as an overlay on
 * HomeActivity. The back click closes the fragment through the same activity.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.product.ProductListCriteria;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.ActivityHost;

public class CampaignDetailFragment_ViewBinding implements Unbinder {
  public CampaignDetailFragment target;

  public View viewProductsView;

  public View backView;

  @UiThread
  public CampaignDetailFragment_ViewBinding(final CampaignDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivCampaignImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_campaign_image, "field 'ivCampaignImage'"), R.id.iv_campaign_image, "field 'ivCampaignImage'", ImageView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_view_products, "method 'showProducts'");
    viewProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        CampaignDetailFragment fragment = target;
        // Reads fragment.campaign as set in onCreate; the criteria is marked as a shopping list
        // before SearchResultFragment.newInstance receives it.
        ProductListCriteria criteria = ProductListCriteria.createFromShoppingListInfo(fragment.campaign, null);
        criteria.setShoppingList(true);
        ActivityHost host = fragment.homeActivity;
        SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(criteria);
        ((HomeActivity) host).showOverlayFragment(searchResultFragment);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Closes the fragment directly through HomeActivity, the same call the fragment's
        // annotated onBackPressed makes.
        BaseFragment fragment = target;
        ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
      }
    });
  }

  /**
   * Clears the three view fields and both listeners; a second call throws IllegalStateException
   * since target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampaignDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCampaignImage = null;
    target.tvTitle = null;
    target.tvDescription = null;

    viewProductsView.setOnClickListener(null);
    viewProductsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
