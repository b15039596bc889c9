/*
 * Fills CustomConfirmationDialog's four view fields and wires three clicks. Confirm and cancel
 * each run their Runnable, if one is set, and then dismiss. A tap on the root layout calls the
 * dialog's empty onBackPressed, so it neither closes the dialog nor triggers anything. unbind
 * clears the fields and listeners once and throws if it is called again.
 */
package com.fenlerel.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class CustomConfirmationDialog_ViewBinding implements Unbinder {
    public CustomConfirmationDialog target;

    public View okView;

    public View cancelView;

    public View rootView;

    @UiThread
    public CustomConfirmationDialog_ViewBinding(final CustomConfirmationDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvMessage'"),
                R.id.tv_explanation, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'confirmed'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The action runs before dismiss, so an exception thrown by it propagates and
                // leaves the dialog open.
                if (target.confirmAction != null) {
                    target.confirmAction.run();
                }
                target.dismiss();
            }
        });
        // tvCancel is cast as a TextView, and the same view also receives the cancel listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelled'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.cancelAction != null) {
                    target.cancelAction.run();
                }
                target.dismiss();
            }
        });
        // The root listener calls onBackPressed, which is empty, so taps outside the buttons are
        // consumed with no effect.
        view = Utils.findRequiredView(source, R.id.confirmation_dialog_root, "method 'onBackPressed'");
        rootView = view;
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
        // The local copy allows the target's fields to be nulled after this.target is cleared.
        CustomConfirmationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnOk = null;
        target.tvCancel = null;

        // All three listeners are removed before their view references are dropped.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
