/*
 * One-button alert whose optional title, message and button label are given at construction and
 * applied to the bound views in onCreate. The button and the back key, and a root-layout tap
 * through the binding, all lead to dismissMe. dismissMe tells the optional DismissListener first
 * and then dismisses. Back and root taps do this only while cancelable is true, because platform
 * cancelling is switched off.
 */
package com.fenlerel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;

public class CustomAlertDialog extends Dialog {


    //<editor-fold desc="Properties">

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_explanation)
    public TextView tvMessage;

    @BindView(R.id.btn_ok)
    public Button btnOk;

    public Unbinder unbinder;

    public String title;

    public String message;

    public String buttonText;

    /**
     * Read at each back press or root tap rather than cached, so it can be changed while the
     * dialog is showing; false leaves the button as the only way to close.
     */
    public boolean cancelable = true;

    /**
     * Optional; when null, dismissMe just dismisses.
     */
    public DismissListener listener;
    //</editor-fold>



    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());

        // A null or empty title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // With a null or empty message no text is set, so the view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(null);
        }

        // A null or empty label keeps the button's default text from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            btnOk.setText(buttonText);
        }

    }

    public CustomAlertDialog(@NonNull Context context, String title, String message, String buttonText) {
        super(context, R.style.LoadingDialogTheme);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_alert_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Platform cancel is off; the overridden onBackPressed decides instead, based on the
        // cancelable field.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.btn_ok)
    public void dismissMe() {
        // The listener runs before dismiss, so it sees the dialog still showing.
        if (listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            dismissMe();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bound views and click listeners when the window goes away.
        unbinder.unbind();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
