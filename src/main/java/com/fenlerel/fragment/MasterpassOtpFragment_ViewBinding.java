/*
 * Binds MasterpassOtpFragment's views, its code-field text watcher and five clicks. The
 * request-new-code link asks MasterPassManager to resend the OTP and restarts the fragment's
 * countdown through a runnable. The confirm button validates the entered code through
 * MasterPassManager, using a callback built from four fragment-bound helpers. Both the
 * screen_masterpass_otp view and the cancel text close the screen via onBackPressed. unbind clears
 * the six bound views, removes the watcher and detaches all listeners, and it may run only once.
 */
package com.fenlerel.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.masterpass.cards.ResendOtpCallback;
import app.masterpass.cards.MasterPassManager;
import app.masterpass.cards.ValidateTransactionCallback;
import app.listeners.MasterpassOtpShower;
import app.listeners.OtpCodeFieldUpdater;
import app.listeners.MasterpassOtpHideRunnable;
import app.listeners.OtpSuccessRunnable;

public class MasterpassOtpFragment_ViewBinding implements Unbinder {
    public MasterpassOtpFragment target;

    /**
     * Clicked and watched views are held so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    public View viewRequestCode;

    public View viewCode;

    /**
     * Kept so unbind can remove exactly this watcher from the code field.
     */
    public TextWatcher codeTextWatcher;

    public View viewConfirm;

    public View viewScreen;

    public View viewCancel;

    @UiThread
    public MasterpassOtpFragment_ViewBinding(final MasterpassOtpFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvExplanation'"), R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
        target.tvCounter = Utils.castView(Utils.findRequiredView(source, R.id.tv_counter, "field 'tvCounter'"), R.id.tv_counter, "field 'tvCounter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_request_new_code, "field 'tvRequestCode' and method 'requestCode'");
        target.tvRequestCode = Utils.castView(view, R.id.tv_request_new_code, "field 'tvRequestCode'", TextView.class);
        viewRequestCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MasterpassOtpFragment fragment = target;
                // Clearing first hides any previous error while the resend is in progress.
                fragment.clearCodeError();
                AppUtils.hideKeyboard(fragment.getActivity());
                MasterPassManager manager = MasterPassManager.getInstance(fragment.getContext());
                // Handed to ResendOtpCallback. When run, it restarts the countdown, which hides
                // the request link again and shows the counter.
                Runnable onResent = () -> fragment.startCountdown();
                // showLoading() runs before every services call in this binding.
                manager.showLoading();
                manager.services.resendOtp("123123", new ResendOtpCallback(manager, onResent, null));
            }
        });
        view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etCode' and method 'codeChanged'");
        target.etCode = Utils.castView(view, R.id.et_otp_code, "field 'etCode'", MasterPassEditText.class);
        viewCode = view;
        // Only afterTextChanged does any work, so codeChanged runs once per edit, after the text
        // has been updated.
        codeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.codeChanged();
            }
        };
        ((TextView) view).addTextChangedListener(codeTextWatcher);
        target.tvCodeError = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_error, "field 'tvCodeError'"), R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'sendCode'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MasterpassOtpFragment fragment = target;
                // Any old error is cleared before the new code is checked.
                fragment.clearCodeError();
                AppUtils.hideKeyboard(fragment.getActivity());
                // MasterPassManager is looked up on each click using the fragment's context.
                MasterPassManager manager = MasterPassManager.getInstance(fragment.getContext());
                // The field itself, not its text, is passed to validateTransaction.
                MasterPassEditText etCode = fragment.etCode;
                // The four helpers are built on the fragment and passed, together with the
                // manager, to ValidateTransactionCallback.
                OtpSuccessRunnable successRunnable = new OtpSuccessRunnable(fragment);
                MasterpassOtpHideRunnable hideRunnable = new MasterpassOtpHideRunnable(fragment);
                MasterpassOtpShower otpShower = new MasterpassOtpShower(fragment);
                OtpCodeFieldUpdater codeFieldUpdater = new OtpCodeFieldUpdater(fragment);
                manager.showLoading();
                manager.services.validateTransaction(etCode, "1211232",
                        new ValidateTransactionCallback(manager, successRunnable, otpShower, hideRunnable, codeFieldUpdater));
            }
        });
        // A tap on the screen_masterpass_otp view closes the screen the same way as tv_cancel
        // below.
        view = Utils.findRequiredView(source, R.id.screen_masterpass_otp, "method 'onBackPressed'");
        viewScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
        viewCancel = view;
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
        MasterpassOtpFragment target = this.target;
        // target is set to null first, so a second call throws here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvExplanation = null;
        target.tvCounter = null;
        target.tvRequestCode = null;
        target.etCode = null;
        target.tvCodeError = null;

        viewRequestCode.setOnClickListener(null);
        viewRequestCode = null;
        ((TextView) viewCode).removeTextChangedListener(codeTextWatcher);
        // The reference is dropped only after the removal above, since that removal needs this
        // same instance.
        codeTextWatcher = null;
        viewCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewScreen.setOnClickListener(null);
        viewScreen = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
