/*
 * Wires RateAppDialog's rate and remind-later buttons; there are no view fields to fill. Rate
 * opens the link in store_url_text through the listener's fragment when a listener is set, and
 * then always dismisses. Remind-later only dismisses. unbind removes both listeners once and
 * throws if it is called again.
 */
package com.fenlerel.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

import app.listeners.CheckoutRateAppListener;

public class RateAppDialog_ViewBinding implements Unbinder {
    public RateAppDialog target;

    public View rateView;

    public View remindLaterView;

    @UiThread
    public RateAppDialog_ViewBinding(final RateAppDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_rate, "method 'rateApp'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.listener != null) {
                    // The cast throws ClassCastException for any other listener type, and the
                    // fragment must be attached for getString and startActivity to work.
                    Fragment fragment = ((CheckoutRateAppListener) target.listener).fragment;
                    // Opens the link from a string resource. If no app can handle the view
                    // intent, nothing is opened.
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(fragment.getString(R.string.store_url_text))));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the link; the dialog is still dismissed below.
                    }
                }
                // Runs whether the listener was null or the link failed to open.
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_later, "method 'closeClicked'");
        remindLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // There are no view fields to clear, so the target is nulled directly without a local
        // copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removes both click listeners so the views stop referencing the dialog.
        rateView.setOnClickListener(null);
        rateView = null;
        remindLaterView.setOnClickListener(null);
        remindLaterView = null;
    }
}
