/*
 * Dialog asking the user to rate the app. It sets its layout at construction with platform
 * cancelling turned off. Its two buttons are wired in RateAppDialog_ViewBinding, which reads
 * listener when the rate button is tapped.
 */
package com.fenlerel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;

public class RateAppDialog extends Dialog {

    public Unbinder unbinder;

    /**
     * Must be null or a CheckoutRateAppListener, because the binding casts it to that type to
     * reach a fragment.
     */
    public RateListener listener;

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());

    }

    public RateAppDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_rate_app);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface RateListener {

    }
}
