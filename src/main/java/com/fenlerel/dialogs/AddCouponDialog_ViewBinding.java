/*
 * Connects AddCouponDialog's views and clicks. It fills the dialog's two view fields, makes the
 * cancel text and the root layout dismiss the dialog, and makes the apply button submit the
 * coupon. Submitting reads the typed code, the dialog's chequeId and its presenter, then hands the
 * useCheque call and two callbacks to LoadingManager. unbind undoes all of this once and throws if
 * it is called again.
 */
package com.fenlerel.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.data.model.request.checkout.ChequeRequest;

import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;
import app.callbacks2.CouponAddCallback;
import app.callbacks2.CouponErrorCallback;
import app.callbacks2.PresenterHolder;

public class AddCouponDialog_ViewBinding implements Unbinder {
    public AddCouponDialog target;

    public View cancelView;

    public View rootView;

    public View applyView;

    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails while the
     * dialog is being bound rather than on a later click.
     */
    @UiThread
    public AddCouponDialog_ViewBinding(final AddCouponDialog target, View source) {
        this.target = target;

        View view;
        target.etCouponCode = Utils.castView(Utils.findRequiredView(source, R.id.et_coupon_code, "field 'etCouponCode'"),
                R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);
        target.tvCodeError = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_error, "field 'tvCodeError'"),
                R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickedDismiss'");
        cancelView = view;
        // The debouncing listener drops a second click delivered in the same frame, so a double
        // tap does not dismiss or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
        // Taps on the root layout also dismiss; this listener, not setCanceledOnTouchOutside,
        // decides that case.
        view = Utils.findRequiredView(source, R.id.add_coupon_dialog_root, "method 'clickedDismiss'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'addCoupon'");
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String couponText = target.etCouponCode.getText().toString();
                // Empty input never reaches the network; showError(null) makes the dialog show its
                // general error message.
                if (TextUtils.isEmpty(couponText)) {
                    target.showError(null);
                } else {
                    PresenterHolder presenter = target.presenter;
                    Long chequeId = target.chequeId;
                    LoadingManager loadingManager = LoadingManager.getInstance();
                    CheckoutServiceProvider serviceProvider = CheckoutServiceProvider.getInstance();
                    ChequeRequest request = new ChequeRequest(couponText);
                    // subscribeWithDialog receives the useCheque Observable, a success callback
                    // holding the presenter and the code, and an error callback holding the
                    // presenter; nothing here dismisses the dialog, so closing it is left to those
                    // callbacks.
                    loadingManager.subscribeWithDialog(serviceProvider.checkoutService.useCheque(chequeId, request),
                            new CouponAddCallback(presenter, couponText), new CouponErrorCallback(presenter));
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the old target's fields be cleared after this.target is nulled, so a
        // second unbind sees null and throws.
        AddCouponDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCouponCode = null;
        target.tvCodeError = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // closures over the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
