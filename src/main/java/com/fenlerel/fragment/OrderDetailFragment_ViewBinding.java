/*
 * Connects OrderDetailFragment's view fields to the views in an inflated layout, wires two click
 * handlers, and undoes both in unbind. The constructor looks up each view by id, failing fast when
 * one is missing or has the wrong type. Clicking tv_show_order_detail expands the fragment's main
 * sheet, and clicking iv_close asks HomeActivity to close the fragment. unbind nulls the fields,
 * detaches the listeners and throws if called twice.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which also marks the binding as cleared.
   */
  public OrderDetailFragment target;

  /**
   * Kept so unbind can remove the close listener.
   */
  public View closeView;

  /**
   * Kept so unbind can remove the show-detail listener.
   */
  public View showOrderDetailView;

  /**
   * Must run on the UI thread; source is the root view inflated in onCreateView.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, and
    // castView throws when the view is not of the expected class.
    target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'", MapView.class);
    target.tvPageTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_top_title, "field 'tvPageTitle'"), R.id.tv_top_title, "field 'tvPageTitle'", TextView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.tvOrderDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_note, "field 'tvOrderNote'"), R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    target.tvOrderAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'"), R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderAddressDirection = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_address_direction, "field 'tvOrderAddressDirection'"), R.id.tv_order_address_direction, "field 'tvOrderAddressDirection'", TextView.class);
    target.tvPaymentType = Utils.castView(Utils.findRequiredView(source, R.id.tv_payment_type, "field 'tvPaymentType'"), R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvDiscount = Utils.castView(Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvOldDeliveryPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'"), R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'", TextView.class);
    target.tvDeliveryPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvTotalPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rvOrderItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_products, "field 'rvOrderItems'"), R.id.rv_products, "field 'rvOrderItems'", RecyclerView.class);
    target.ivPreparing = Utils.castView(Utils.findRequiredView(source, R.id.iv_preparing, "field 'ivPreparing'"), R.id.iv_preparing, "field 'ivPreparing'", ImageView.class);
    // Fields declared as plain View need no cast, so only the lookup is done.
    target.preparingBackground = Utils.findRequiredView(source, R.id.preparing_background, "field 'preparingBackground'");
    target.tvPreparing = Utils.castView(Utils.findRequiredView(source, R.id.tv_preparing, "field 'tvPreparing'"), R.id.tv_preparing, "field 'tvPreparing'", TextView.class);
    target.tvInDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tv_in_delivery, "field 'tvInDelivery'"), R.id.tv_in_delivery, "field 'tvInDelivery'", TextView.class);
    target.viewPreparedLine = Utils.findRequiredView(source, R.id.view_prepared_line, "field 'viewPreparedLine'");
    target.ivInDelivery = Utils.castView(Utils.findRequiredView(source, R.id.iv_in_delivery, "field 'ivInDelivery'"), R.id.iv_in_delivery, "field 'ivInDelivery'", ImageView.class);
    target.inDeliveryBackground = Utils.findRequiredView(source, R.id.in_delivery_background, "field 'inDeliveryBackground'");
    target.tvRemainingTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_remaining_time, "field 'tvRemainingTime'"), R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.orderNoteLayout = Utils.findRequiredView(source, R.id.cl_order_note, "field 'orderNoteLayout'");
    target.orderStatusLayout = Utils.findRequiredView(source, R.id.cl_order_status, "field 'orderStatusLayout'");
    target.tvOrderStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.clRemainingTime = Utils.castView(Utils.findRequiredView(source, R.id.cl_remaining_time, "field 'clRemainingTime'"), R.id.cl_remaining_time, "field 'clRemainingTime'", ConstraintLayout.class);
    target.clbBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.cl_order_rated, "field 'clbBottomSheet'"), R.id.cl_order_rated, "field 'clbBottomSheet'", ConstraintLayout.class);
    target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinator_order_rated_bottom_sheet, "field 'coordinatorLayout'"), R.id.coordinator_order_rated_bottom_sheet, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rateButton = Utils.castView(Utils.findRequiredView(source, R.id.cl_btn_rate, "field 'rateButton'"), R.id.cl_btn_rate, "field 'rateButton'", ConstraintLayout.class);
    target.orderRateView = Utils.castView(Utils.findRequiredView(source, R.id.cl_order_rate, "field 'orderRateView'"), R.id.cl_order_rate, "field 'orderRateView'", ConstraintLayout.class);
    target.courierRatingBar = Utils.castView(Utils.findRequiredView(source, R.id.courierRatingBar, "field 'courierRatingBar'"), R.id.courierRatingBar, "field 'courierRatingBar'", AppCompatRatingBar.class);
    target.orderRatingBar = Utils.castView(Utils.findRequiredView(source, R.id.orderRatingBar, "field 'orderRatingBar'"), R.id.orderRatingBar, "field 'orderRatingBar'", AppCompatRatingBar.class);
    // The local view variable is reused for both click targets.
    view = Utils.findRequiredView(source, R.id.tv_show_order_detail, "method 'showOrderDetail'");
    showOrderDetailView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so rapid
    // taps trigger the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // userLockBehavior is read at click time, so its assignment after ButterKnife.bind in
        // onCreateView is already done by then.
        target.userLockBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClicked'");
    closeView = view;
    // The close button calls HomeActivity.closeFragment, the same path as the last stage of
    // onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ((HomeActivity) target.homeActivity).closeFragment(target);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this one. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees null and throws.
    this.target = null;

    target.mapView = null;
    target.tvPageTitle = null;
    target.scrollView = null;
    target.tvOrderDate = null;
    target.tvOrderNote = null;
    target.tvOrderAddress = null;
    target.tvOrderAddressDirection = null;
    target.tvPaymentType = null;
    target.tvDiscount = null;
    target.tvOldDeliveryPrice = null;
    target.tvDeliveryPrice = null;
    target.tvTotalPrice = null;
    target.rvOrderItems = null;
    target.ivPreparing = null;
    target.preparingBackground = null;
    target.tvPreparing = null;
    target.tvInDelivery = null;
    target.viewPreparedLine = null;
    target.ivInDelivery = null;
    target.inDeliveryBackground = null;
    target.tvRemainingTime = null;
    target.orderNoteLayout = null;
    target.orderStatusLayout = null;
    target.tvOrderStatus = null;
    target.clRemainingTime = null;
    target.clbBottomSheet = null;
    target.coordinatorLayout = null;
    target.rateButton = null;
    target.orderRateView = null;
    target.courierRatingBar = null;
    target.orderRatingBar = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    showOrderDetailView.setOnClickListener(null);
    showOrderDetailView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
