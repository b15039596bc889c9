/*
 * Connects the order-delivered layout to OrderDeliveredFragment. The constructor looks up the
 * required views, fills the fragment's fields, and attaches debounced listeners to the rate-now
 * and not-now buttons; unbind clears those fields and listeners again. Rate now replaces this
 * sheet with a rating overlay, while not now defers to the fragment's rateLater.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.ActivityHost;

public class OrderDeliveredFragment_ViewBinding implements Unbinder {
  public OrderDeliveredFragment target;

  public View rateNowView;

  public View notNowView;

  @UiThread
  public OrderDeliveredFragment_ViewBinding(final OrderDeliveredFragment target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from the layout, findRequiredView fails during binding.
    target.mainConstraint = Utils.castView(Utils.findRequiredView(source, R.id.cl_main, "field 'mainConstraint'"), R.id.cl_main, "field 'mainConstraint'", ConstraintLayout.class);
    target.tvDeliveryDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'"), R.id.tv_delivery_date, "field 'tvDeliveryDate'", TextView.class);
    target.tvTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'"), R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rate_now, "method 'rateOrder'");
    rateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Hides the other fragments and closes this sheet before RateOrderFragment is built from
        // fragment.orderInfo and shown as an overlay on the same activity.
        OrderDeliveredFragment fragment = target;
        ((HomeActivity) fragment.homeActivity).hideOtherFragments(fragment);
        ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
        ActivityHost host = fragment.homeActivity;
        RateOrderFragment rateOrderFragment = RateOrderFragment.newInstance(fragment.orderInfo);
        ((HomeActivity) host).showOverlayFragment(rateOrderFragment);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "method 'rateLater'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateLater();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveredFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainConstraint = null;
    target.tvDeliveryDate = null;
    target.tvTotalAmount = null;

    // Listeners are detached so the buttons no longer call into the fragment.
    rateNowView.setOnClickListener(null);
    rateNowView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
