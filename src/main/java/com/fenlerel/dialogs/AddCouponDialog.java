/*
 * Dialog where the user enters a coupon code to apply to a cheque, identified by the id given at
 * construction. The constructor sets the layout; onCreate then binds the views and builds a
 * PresenterHolder and a ValidatedInputField. Errors are shown through that field.
 * AddCouponDialog_ViewBinding wires the clicks and reads etCouponCode, chequeId and presenter from
 * this dialog when the apply button is pressed. Because onCreate binds the views, it must run
 * before showError, and the bindings are released when the window detaches.
 */
package com.fenlerel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;

import app.callbacks2.PresenterHolder;
import app.dialog.CouponTextValidator;
import app.core.view.CouponView;
import app.masterpass.cards.ValidatedInputField;

public class AddCouponDialog extends Dialog implements CouponView {

    public static final int DEFAULT_FLAGS = 0;

    public Unbinder unbinder;

    //<editor-fold desc="Properties">

    @BindView(R.id.et_coupon_code)
    public EditText etCouponCode;


    @BindView(R.id.tv_code_error)
    public TextView tvCodeError;


    /**
     * Set once in the constructor and passed as the first argument of useCheque when the apply
     * button is pressed; it may be null because it is a boxed Long.
     */
    public Long chequeId;



    //</editor-fold>

    public PresenterHolder presenter;

    /**
     * Stays null until onCreate runs, so showError must not be called before the dialog is
     * created.
     */
    public ValidatedInputField errorView;

    /**
     * Binds against the decor view, so the content view set in the constructor must already be
     * attached, which holds because the constructor runs first.
     */
    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());
        presenter = new PresenterHolder(this);

        // Every typed or pasted letter is upper-cased as it enters the field, so "save10" is read
        // back as "SAVE10" when the code is sent.
        etCouponCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        Drawable errorIcon = getContext().getResources().getDrawable(R.drawable.attention);
        errorView = new ValidatedInputField(etCouponCode, tvCodeError, errorIcon, CouponTextValidator.INSTANCE);

    }

    public AddCouponDialog(@NonNull Context context, Long chequeId) {
        super(context, R.style.LoadingDialogTheme);
        this.chequeId = chequeId;
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_add_coupon);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cancels the dialog but platform outside-touch cancelling is off; taps on
        // the root layout are handled by the binding's listener instead.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void showError(String errorMessage) {
        String message = errorMessage;
        // A null or empty message falls back to the general error string; the binding relies on
        // this by passing null when the field is empty.
        if (TextUtils.isEmpty(errorMessage)) {
            message = getContext().getString(R.string.error_message_general);
        }
        errorView.showError(message);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }
}
