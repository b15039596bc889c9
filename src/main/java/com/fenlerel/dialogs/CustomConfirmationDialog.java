/*
 * Two-choice dialog. The title, message and the confirm and cancel labels are stored at
 * construction and applied in onCreate. confirmAction and cancelAction are optional Runnables that
 * the binding runs before dismissing. Back presses and root-layout taps both end in the empty
 * onBackPressed, so only the two buttons close the dialog.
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

public class CustomConfirmationDialog extends Dialog {


    //<editor-fold desc="Properties">

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_explanation)
    public TextView tvMessage;

    @BindView(R.id.btn_ok)
    public Button btnOk;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public Unbinder unbinder;

    public String title;

    public String message;

    public String confirmText;

    public String cancelText;

    /**
     * Optional; null means the cancel button only dismisses.
     */
    public Runnable cancelAction;

    /**
     * Optional; null means the confirm button only dismisses.
     */
    public Runnable confirmAction;
    //</editor-fold>



    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());

        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // A null or empty message leaves the view's layout text untouched.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(null);
        }

        // Each label falls back to its layout default when the passed text is null or empty.
        if (!TextUtils.isEmpty(confirmText)) {
            btnOk.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

    }

    public CustomConfirmationDialog(@NonNull Context context, String title, String message, String confirmText, String cancelText) {
        super(context, R.style.LoadingDialogTheme);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_confirmation_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With platform cancel off and onBackPressed overridden to do nothing, the back key has no
        // effect.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


    }

    // Back presses and outside clicks are ignored.
    @OnClick(R.id.confirmation_dialog_root)
    @Override
    public void onBackPressed() {
    }

    /**
     * Releases the bound views and click listeners when the window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

}
