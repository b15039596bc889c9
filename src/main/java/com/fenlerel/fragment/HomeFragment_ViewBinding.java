/*
 * Binds the home screen layout to HomeFragment by looking up each required view and storing it in
 * a fragment field, casting it where the field has a specific type. Three views also get debounced
 * click handlers. The product-list overlay collapses the main bottom sheet, the rate-review layout
 * opens an order list overlay, and the active-order layout opens the detail screen of the first
 * order. unbind clears every bound field and click listener, and it throws if it is called twice.
 */
package com.fenlerel.fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.custom.AutoSwipingViewPager;
import com.fenlerel.custom.CustomRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.ActivityHost;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. The click handlers read its fields when a tap happens, so they see
   * whatever values the fragment holds at that moment.
   */
  public HomeFragment target;

  /**
   * These three view references are kept only so unbind can remove the click listeners it set.
   */
  public View productListOverlayView;

  public View rateReviewLayoutView;

  public View activeOrderLayoutView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // castView throws IllegalStateException when the found view is not of the requested class, for
    // example if the layout uses a plain ViewPager here.
    target.vpBanners = Utils.castView(Utils.findRequiredView(source, R.id.vp_banners, "field 'vpBanners'"), R.id.vp_banners, "field 'vpBanners'", AutoSwipingViewPager.class);
    target.clMainBottomSheetLayout = Utils.castView(Utils.findRequiredView(source, R.id.cl_main_bottom_sheet, "field 'clMainBottomSheetLayout'"), R.id.cl_main_bottom_sheet, "field 'clMainBottomSheetLayout'", ConstraintLayout.class);
    target.rvCategories = Utils.castView(Utils.findRequiredView(source, R.id.rv_categories, "field 'rvCategories'"), R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    // These fields are typed as plain View and are stored without a cast, so any widget type under
    // these ids will bind.
    target.greenBackgroundView = Utils.findRequiredView(source, R.id.green_background_view, "field 'greenBackgroundView'");
    target.mainBottomSheetWhiteBackground = Utils.findRequiredView(source, R.id.category_bottom_sheet_white_background, "field 'mainBottomSheetWhiteBackground'");
    target.innerBottomSheet = Utils.findRequiredView(source, R.id.inner_bottom_sheet, "field 'innerBottomSheet'");
    target.rvSubCategories = Utils.castView(Utils.findRequiredView(source, R.id.rv_sub_categories, "field 'rvSubCategories'"), R.id.rv_sub_categories, "field 'rvSubCategories'", RecyclerView.class);
    target.rvProducts = Utils.castView(Utils.findRequiredView(source, R.id.rv_products, "field 'rvProducts'"), R.id.rv_products, "field 'rvProducts'", CustomRecyclerView.class);
    target.topCategoryIndicator = Utils.findRequiredView(source, R.id.iv_top_category_indicator, "field 'topCategoryIndicator'");

    View view;
    // One view serves both as the productListOverlay field and as the click target, so a single
    // lookup fills both.
    view = Utils.findRequiredView(source, R.id.view_product_list_overlay, "field 'productListOverlay' and method 'upChevronClicked'");
    target.productListOverlay = view;
    productListOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on the overlay only changes the bottom sheet state. It does not call a fragment
        // method, so mainBottomSheetBehavior must already be set before the overlay is clickable.
        target.mainBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }
    });

    target.innerCoordinatorLayout = Utils.findRequiredView(source, R.id.inner_coordinator, "field 'innerCoordinatorLayout'");
    target.tvNoServiceInRegionWarning = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_service_in_region_warning, "field 'tvNoServiceInRegionWarning'"), R.id.tv_no_service_in_region_warning, "field 'tvNoServiceInRegionWarning'", TextView.class);
    target.categoryHandle = Utils.findRequiredView(source, R.id.iv_category_handle, "field 'categoryHandle'");
    target.greenDivider = Utils.findRequiredView(source, R.id.green_divider, "field 'greenDivider'");

    // Bound as a ConstraintLayout for the field, and the same view also receives the order-list
    // click handler.
    view = Utils.findRequiredView(source, R.id.layout_rate_review, "field 'rateReviewLayout' and method 'openOrderList'");
    target.rateReviewLayout = Utils.castView(view, R.id.layout_rate_review, "field 'rateReviewLayout'", ConstraintLayout.class);
    rateReviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // homeActivity is cast to HomeActivity only when the tap happens, so a host of any other
        // ActivityHost type fails with ClassCastException at that point.
        ActivityHost host = target.homeActivity;
        Bundle bundle = new Bundle();
        // A new OrderListFragment is created on every tap, with an empty argument bundle and
        // loaded set to true before it is shown.
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        fragment.loaded = true;
        ((HomeActivity) host).showOverlayFragment(fragment);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_active_order, "field 'activeOrderLayout' and method 'navigationOrderTrack'");
    target.activeOrderLayout = Utils.castView(view, R.id.layout_active_order, "field 'activeOrderLayout'", ConstraintLayout.class);
    activeOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // orderInfos is read at tap time, so the detail screen reflects the list as it is when the
        // tap happens, not as it was when the view was bound.
        HomeFragment fragment = target;
        ActivityHost host = fragment.homeActivity;
        // Always opens the first entry of orderInfos. The list must hold at least one order
        // whenever this layout can be tapped.
        OrderDetailFragment detailFragment = OrderDetailFragment.newInstance(fragment.orderInfos.get(0), Boolean.FALSE);
        ((HomeActivity) host).showOverlayFragment(detailFragment);
      }
    });

    target.orderStatusTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_status, "field 'orderStatusTextView'"), R.id.tv_order_status, "field 'orderStatusTextView'", TextView.class);
    target.orderStatusImageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_order_status, "field 'orderStatusImageView'"), R.id.iv_order_status, "field 'orderStatusImageView'", ImageView.class);
    target.orderDateTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_date, "field 'orderDateTextView'"), R.id.tv_order_date, "field 'orderDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field makes any repeated unbind throw instead of
    // clearing a second time.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not dereference them.
    target.vpBanners = null;
    target.clMainBottomSheetLayout = null;
    target.rvCategories = null;
    target.greenBackgroundView = null;
    target.mainBottomSheetWhiteBackground = null;
    target.innerBottomSheet = null;
    target.rvSubCategories = null;
    target.rvProducts = null;
    target.topCategoryIndicator = null;
    target.productListOverlay = null;
    target.innerCoordinatorLayout = null;
    target.tvNoServiceInRegionWarning = null;
    target.categoryHandle = null;
    target.greenDivider = null;
    target.rateReviewLayout = null;
    target.activeOrderLayout = null;
    target.orderStatusTextView = null;
    target.orderStatusImageView = null;
    target.orderDateTextView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous handlers that capture the fragment.
    productListOverlayView.setOnClickListener(null);
    productListOverlayView = null;
    rateReviewLayoutView.setOnClickListener(null);
    rateReviewLayoutView = null;
    activeOrderLayoutView.setOnClickListener(null);
    activeOrderLayoutView = null;
  }
}
