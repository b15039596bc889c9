/*
 * Binds CouponsFragment's coupon list and empty-state panel to its fields and wires the add-coupon
 * row and back button through debouncing click listeners. The add-coupon handler works on the
 * fragment's own addCouponDialog field, so the fragment and this binding share that dialog. unbind
 * clears the view fields and listeners and fails if called twice.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.dialogs.AddCouponDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponsFragment_ViewBinding implements Unbinder {
  public CouponsFragment target;

  public View addPromotionView;

  public View backButton;

  @UiThread
  public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
    this.target = target;

    View view;
    target.rvCoupons = Utils.castView(Utils.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'"), R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    // The empty-state panel is bound as a plain View, so no cast is needed.
    target.noPromotionsLayout = Utils.findRequiredView(source, R.id.cl_no_promotions, "field 'noPromotionsLayout'");
    view = Utils.findRequiredView(source, R.id.cl_add_promotion, "method 'showAddCouponDialog'");
    addPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Any dialog still open is dismissed before a new one is made, so this handler leaves at
        // most one add-coupon dialog showing.
        if (target.addCouponDialog != null) {
          target.addCouponDialog.dismiss();
        }
        // The checkout id comes from the arguments read in onCreate and is null when no coupon
        // list was passed.
        target.addCouponDialog = new AddCouponDialog(target.getContext(), target.checkoutId);
        target.addCouponDialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backButton = view;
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
    CouponsFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupons = null;
    target.noPromotionsLayout = null;

    addPromotionView.setOnClickListener(null);
    addPromotionView = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
