/*
 * Connects the OTP layout to OTPFragment and holds the click logic for resending and verifying
 * codes. The constructor looks up each required view, stores it in the fragment's fields, and
 * attaches debounced click listeners and a text watcher; unbind undoes all of it. The resend and
 * send handlers read the fragment's public fields when clicked, so values set after binding, such
 * as the claim id from onOtpResponse, are included. Every network call goes through LoadingManager
 * with a dialog, and its result and error callbacks are built around the fragment's presenter.
 */
package com.fenlerel.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.common.VerificationChannel;
import app.network2.LoadingManager;
import app.network.services.AccountServiceProvider;
import app.network.services.UserServiceProvider;
import app.callbacks2.EmailOtpResponseCallback;
import app.callbacks2.EmailOtpViewHolder;
import app.callbacks2.FragmentErrorCallback;
import app.callbacks2.OtpSendCallback;
import app.callbacks2.OtpVerificationCallback;

public class OTPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public OTPFragment target;

  /**
   * Views kept only so that unbind can detach the listeners set on them.
   */
  public View requestCodeView;

  public TextWatcher codeTextWatcher;

  public View codeView;

  public View sendView;

  public View screenView;

  public View cancelView;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    this.target = target;

    View view;
    target.tvCounter = Utils.castView(Utils.findRequiredView(source, R.id.tv_counter, "field 'tvCounter'"), R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.tvExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvExplanation'"), R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    // This one view is both the tvRequestCode field and the resend click target.
    view = Utils.findRequiredView(source, R.id.tv_request_new_code, "field 'tvRequestCode' and method 'requestCode'");
    target.tvRequestCode = Utils.castView(view, R.id.tv_request_new_code, "field 'tvRequestCode'", TextView.class);
    requestCodeView = view;
    // The debounced listener drops clicks that follow too closely, so a quick double tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        OTPFragment fragment = target;
        AppUtils.hideKeyboard(fragment.getActivity());
        // Request a new code through the channel the screen was opened for
        VerificationChannel operationType = fragment.operationType;
        // A null or unlisted channel sends nothing. CHECKOUT goes to the user service, while
        // EMAIL and PHONE go to the account service. PHONE and CHECKOUT share OtpSendCallback,
        // and all three share FragmentErrorCallback.
        if (operationType == VerificationChannel.EMAIL) {
          EmailOtpViewHolder presenter = fragment.presenter;
          String email = fragment.email;
          // The email channel builds its request from the email only, while the two phone channels
          // below set only the phone number.
          PhoneAuthRequest request = new PhoneAuthRequest();
          request.setEmail(email);
          LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.sendOtpForEmail(request), new EmailOtpResponseCallback(presenter), new FragmentErrorCallback(presenter));
        } else if (operationType == VerificationChannel.PHONE) {
          EmailOtpViewHolder presenter = fragment.presenter;
          String phoneNumber = fragment.phoneNumber;
          PhoneAuthRequest request = new PhoneAuthRequest();
          request.setPhoneNumber(phoneNumber);
          LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.sendOtpForPhoneChange(request), new OtpSendCallback(presenter), new FragmentErrorCallback(presenter));
        } else if (operationType == VerificationChannel.CHECKOUT) {
          EmailOtpViewHolder presenter = fragment.presenter;
          String phoneNumber = fragment.phoneNumber;
          PhoneAuthRequest request = new PhoneAuthRequest();
          request.setPhoneNumber(phoneNumber);
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.sendOtpForBeforeCheckout(request), new OtpSendCallback(presenter), new FragmentErrorCallback(presenter));
        }
      }
    });
    target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etCode' and method 'codeChanged'");
    target.etCode = Utils.castView(view, R.id.et_otp_code, "field 'etCode'", EditText.class);
    codeView = view;
    // Only afterTextChanged does anything, matching the AFTER_TEXT_CHANGED callback declared on
    // codeChanged.
    codeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.codeChanged();
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    target.tvCodeError = Utils.castView(Utils.findRequiredView(source, R.id.tv_code_error, "field 'tvCodeError'"), R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
    // The send button has no field on the fragment, only this listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendCode'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        OTPFragment fragment = target;
        AppUtils.hideKeyboard(fragment.getActivity());
        // The typed code goes into the same request that onOtpResponse gave a claim id, so the
        // verify call sends both.
        String code = fragment.etCode.getText().toString();
        fragment.verificationRequest.setPhoneNumberClaimToken(code);
        // Unlike resend, verification has two branches. EMAIL uses the email-change check, and
        // every other channel, null included, uses the phone check.
        if (fragment.operationType == VerificationChannel.EMAIL) {
          EmailOtpViewHolder presenter = fragment.presenter;
          OtpVerificationRequest request = fragment.verificationRequest;
          LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.verifyOtpForEmailChange(request), new OtpVerificationCallback(presenter), new FragmentErrorCallback(presenter));
        } else {
          EmailOtpViewHolder presenter = fragment.presenter;
          OtpVerificationRequest request = fragment.verificationRequest;
          LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.verifyOtpForPhone(request), new OtpVerificationCallback(presenter), new FragmentErrorCallback(presenter));
        }
      }
    });
    // Taps on the screen background and on the cancel text both close the screen through
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.screen_otp, "method 'onBackPressed'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener so the views no longer call into
   * the fragment. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCounter = null;
    target.tvExplanation = null;
    target.tvRequestCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCodeError = null;

    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
