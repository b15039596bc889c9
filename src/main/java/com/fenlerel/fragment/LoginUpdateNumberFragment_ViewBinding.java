/*
 * Binds the phone-update screen's views and clicks onto LoginUpdateNumberFragment. The send button
 * builds an account-recovery OTP request from the fragment's validated phone digits and its reset
 * request, then submits it through LoadingManager. The back icon calls the fragment's
 * onBackPressed. unbind, run from the fragment's onDestroyView, clears the views and listeners and
 * may be called only once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.PhoneAuthRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.LoginUpdateFailureCallback;
import app.callbacks2.AccountRecoverySuccessCallback;
import app.callbacks2.ViewRefHolder;

public class LoginUpdateNumberFragment_ViewBinding implements Unbinder {
    public LoginUpdateNumberFragment target;

    /**
     * Kept so unbind can detach the send button's listener.
     */
    public View viewSendConfirmationCode;

    public View viewBack;

    @UiThread
    public LoginUpdateNumberFragment_ViewBinding(final LoginUpdateNumberFragment target, View source) {
        this.target = target;

        View view;
        target.tvExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvExplanation'"), R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
        target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvPhoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneNumberError'"), R.id.tv_phone_error, "field 'tvPhoneNumberError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_confirmation_code, "method 'sendConfirmationCode'");
        viewSendConfirmationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                LoginUpdateNumberFragment fragment = target;
                // An invalid number ends the click here, and no request is sent.
                if (fragment.phoneValidator.isValid()) {
                    ViewRefHolder presenter = fragment.presenter;
                    // The watcher supplies the digits of the phone field, which become the
                    // request's phone number.
                    String phoneNumber = fragment.phoneTextWatcher.getDigits();
                    // The reset request's claim id and token are copied into the email-claim
                    // fields of the new request.
                    String claimId = fragment.resetRequest.getClaimId();
                    String token = fragment.resetRequest.getToken();
                    PhoneAuthRequest request = new PhoneAuthRequest();
                    request.setPhoneNumber(phoneNumber);
                    request.setEmailClaimId(claimId);
                    request.setEmailClaimToken(token);
                    // The sendOtpForAccountRecovery call is handed to LoadingManager together with
                    // a success callback and a failure callback, each built on the fragment's
                    // presenter.
                    LoadingManager.getInstance().subscribeWithDialog(
                            UserServiceProvider.getInstance().userService.sendOtpForAccountRecovery(request),
                            new AccountRecoverySuccessCallback(presenter), new LoginUpdateFailureCallback(presenter));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        viewBack = view;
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
        LoginUpdateNumberFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExplanation = null;
        target.etPhone = null;
        target.tvPhoneNumberError = null;

        // Listeners are detached so the buttons stop referencing the anonymous classes that
        // capture the fragment.
        viewSendConfirmationCode.setOnClickListener(null);
        viewSendConfirmationCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
