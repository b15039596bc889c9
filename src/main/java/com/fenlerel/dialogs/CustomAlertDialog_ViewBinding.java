/*
 * Fills CustomAlertDialog's title, message and button fields and wires two clicks. The button
 * always calls dismissMe, while a tap on the root layout calls it only when the dialog's
 * cancelable flag is true. unbind reverses this once and throws if it is called again.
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

public class CustomAlertDialog_ViewBinding implements Unbinder {
    public CustomAlertDialog target;

    public View okView;

    public View rootView;

    @UiThread
    public CustomAlertDialog_ViewBinding(final CustomAlertDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvMessage'"),
                R.id.tv_explanation, "field 'tvMessage'", TextView.class);
        // One lookup serves both the btnOk field and the click listener, since both point at the
        // same view.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'dismissMe'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissMe();
            }
        });
        view = Utils.findRequiredView(source, R.id.alert_dialog_root, "method 'outsideClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The flag is read at click time, so this matches the dialog's own onBackPressed
                // check.
                if (target.cancelable) {
                    target.dismissMe();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps the target locally so its fields can still be cleared after this.target is nulled
        // to mark the bindings as cleared.
        CustomAlertDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnOk = null;

        // Detaching the listeners stops the views from keeping the dialog reachable through their
        // closures.
        okView.setOnClickListener(null);
        okView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
