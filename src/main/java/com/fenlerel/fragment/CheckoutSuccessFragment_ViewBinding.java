/*
 * Binds CheckoutSuccessFragment's views to its fields and wires the three buttons, each through a
 * debouncing click listener that drops taps arriving in quick succession. The constructor must run
 * against the inflated layout, since each lookup fails for a missing id. unbind reverses it,
 * nulling the fragment's view fields and the listeners, and may run only once.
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

import app.common.ActivityHost;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutSuccessFragment_ViewBinding implements Unbinder {
  public CheckoutSuccessFragment target;

  public View viewOrdersButton;

  public View closeButton;

  public View returnButton;

  @UiThread
  public CheckoutSuccessFragment_ViewBinding(final CheckoutSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvExplanation'"), R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.clQueueInfo = Utils.castView(Utils.findRequiredView(source, R.id.cl_queue_info, "field 'clQueueInfo'"), R.id.cl_queue_info, "field 'clQueueInfo'", ConstraintLayout.class);
    target.tvQueueEstimation = Utils.castView(Utils.findRequiredView(source, R.id.tv_queue_estimation, "field 'tvQueueEstimation'"), R.id.tv_queue_estimation, "field 'tvQueueEstimation'", TextView.class);
    // View orders closes this screen first through onBackPressed, then opens the order detail for
    // the same orderInfo as an overlay, passing Boolean.FALSE.
    view = Utils.findRequiredView(source, R.id.btn_view_orders, "method 'showOrderDetail'");
    viewOrdersButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The host is read before onBackPressed closes the fragment, and the overlay is then shown
        // on that host.
        ActivityHost activity = target.homeActivity;
        target.onBackPressed();
        OrderDetailFragment fragment = OrderDetailFragment.newInstance(target.orderInfo, Boolean.FALSE);
        ((HomeActivity) activity).showOverlayFragment(fragment);
      }
    });
    // Close and return share one handler body, the fragment's onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onBackPressed'");
    returnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutSuccessFragment target = this.target;
    // A second unbind fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplanation = null;
    target.clQueueInfo = null;
    target.tvQueueEstimation = null;

    // Listeners are removed so the released buttons no longer call back into the fragment.
    viewOrdersButton.setOnClickListener(null);
    viewOrdersButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    returnButton.setOnClickListener(null);
    returnButton = null;
  }
}
