/*
 * Binds the OTP screen's views to an AuthenticationOtpFragment, wires its three clicks, and undoes
 * all of it in unbind. The request-code click builds a PhoneAuthRequest from the fragment's phone
 * number. Depending on authType, it adds the email or the email-claim data, then sends it through
 * the user service behind a loading dialog. The confirm click joins the digits from the OtpView
 * and stores them as the phone-number claim token on the fragment's shared verificationRequest. It
 * then submits that request to the login, register or recovery endpoint that matches authType.
 * Each result reaches the fragment's presenter through callback objects.
 */
package com.fenlerel.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.custom.otpview.OtpView;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.AuthMode;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;
import app.network.services.UserServiceProvider;
import app.callbacks2.EmailOtpSuccessCallback;
import app.callbacks2.OtpPresenter;
import app.callbacks2.AccountRecoveryOtpCallback;
import app.callbacks2.OtpResponseCallback;
import app.callbacks2.ProfileLoadFailureCallback;
import app.callbacks2.AccountLoadSuccessCallback;
import app.callbacks2.UserSaveCallback;
import app.util.AppUtils;

import io.reactivex.Observable;

public class AuthenticationOtpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public AuthenticationOtpFragment target;

  public View requestCodeView;

  public View confirmView;

  public View backView;

  /**
   * Must run on the UI thread with the inflated layout; findRequiredView throws if any of these
   * ids is absent from source, so the layout and these ids must stay in step.
   */
  @UiThread
  public AuthenticationOtpFragment_ViewBinding(final AuthenticationOtpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_request_code, "field 'tvRequestCode' and method 'requestCode'");
    target.tvRequestCode = Utils.castView(view, R.id.tv_request_code, "field 'tvRequestCode'", TextView.class);
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AuthenticationOtpFragment fragment = target;
        // The keyboard is hidden before the mode check, so it is hidden even when no request is
        // sent.
        AppUtils.hideKeyboard(fragment.getActivity());
        OtpPresenter presenter = fragment.presenter;
        String email = fragment.email;
        String phoneNumber = fragment.phoneNumber;
        // These are read for every mode, so verificationRequest must already be set on the
        // fragment, though only the ACCOUNT_RECOVERY branch puts them on the request.
        String emailClaimId = fragment.verificationRequest.getEmailClaimId();
        String emailClaimToken = fragment.verificationRequest.getEmailClaimToken();
        AuthMode authMode = fragment.authType;
        PhoneAuthRequest request = new PhoneAuthRequest();
        request.setPhoneNumber(phoneNumber);
        LoadingManager loadingManager;
        Observable call;
        SuccessHandler successCallback;
        ProfileLoadFailureCallback errorCallback;
        // For REGISTER the email is attached only when it is neither null nor zero-length;
        // otherwise the request carries just the phone number.
        if (authMode == AuthMode.REGISTER) {
          if (!TextUtils.isEmpty(email)) {
            request.setEmail(email);
          }
          loadingManager = LoadingManager.getInstance();
          call = UserServiceProvider.getInstance().userService.sendOtpForRegister(request);
          successCallback = new EmailOtpSuccessCallback(presenter);
          errorCallback = new ProfileLoadFailureCallback(presenter);
        } else if (authMode == AuthMode.LOGIN) {
          loadingManager = LoadingManager.getInstance();
          call = UserServiceProvider.getInstance().userService.sendOtpForLogin(request);
          successCallback = new OtpResponseCallback(presenter);
          errorCallback = new ProfileLoadFailureCallback(presenter);
        } else {
          // Any other mode, including null, sends nothing. This return is also what lets the
          // locals below count as definitely assigned at subscribeWithDialog.
          if (authMode != AuthMode.ACCOUNT_RECOVERY) {
            return;
          }
          // Recovery sends the email claim id and token read above alongside the phone number.
          request.setEmailClaimId(emailClaimId);
          request.setEmailClaimToken(emailClaimToken);
          loadingManager = LoadingManager.getInstance();
          call = UserServiceProvider.getInstance().userService.sendOtpForAccountRecovery(request);
          successCallback = new OtpResponseCallback(presenter);
          errorCallback = new ProfileLoadFailureCallback(presenter);
        }
        // All three modes report failures through the same ProfileLoadFailureCallback.
        loadingManager.subscribeWithDialog(call, successCallback, errorCallback);
      }
    });
    target.tvResendExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_resend_explanation, "field 'tvResendExplanation'"), R.id.tv_resend_explanation, "field 'tvResendExplanation'", TextView.class);
    target.otpView = Utils.castView(Utils.findRequiredView(source, R.id.otp_view, "field 'otpView'"), R.id.otp_view, "field 'otpView'", OtpView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'enter'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AuthenticationOtpFragment fragment = target;
        AppUtils.hideKeyboard(fragment.getActivity());
        OtpView otpView = fragment.otpView;
        // Join the digits typed into each OTP box
        StringBuilder builder = new StringBuilder();
        // itemCount bounds the loop, so items must hold at least that many entries; a blank box
        // adds nothing and shortens the code.
        for (int i = 0; i < otpView.itemCount; i++) {
          builder.append(otpView.items.get(i).editText.getText().toString());
        }
        String code = builder.toString();
        // Only a minimum length is checked: with 4 of 6 boxes filled the code has length 4, an
        // alert is shown and nothing is sent.
        if (code.length() < 6) {
          AppUtils.showAlert(fragment.getContext(), "L\u00fctfen kodun tamam\u0131n\u0131 giriniz.");
        } else {
          // The code is written into verificationRequest before the mode check, so it stays there
          // even when authType matches no branch below and nothing is submitted.
          fragment.verificationRequest.setPhoneNumberClaimToken(code);
          AuthMode authMode = fragment.authType;
          // Every mode posts the same verificationRequest to its own endpoint; only the success
          // callback differs, while failures always go to ProfileLoadFailureCallback.
          if (authMode == AuthMode.LOGIN) {
            OtpPresenter presenter = fragment.presenter;
            OtpVerificationRequest verificationRequest = fragment.verificationRequest;
            LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.loginWithOtp(verificationRequest), new AccountLoadSuccessCallback(presenter), new ProfileLoadFailureCallback(presenter));
          } else if (authMode == AuthMode.REGISTER) {
            OtpPresenter presenter = fragment.presenter;
            OtpVerificationRequest verificationRequest = fragment.verificationRequest;
            LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.registerWithOtp(verificationRequest), new UserSaveCallback(presenter), new ProfileLoadFailureCallback(presenter));
          } else if (authMode == AuthMode.ACCOUNT_RECOVERY) {
            OtpPresenter presenter = fragment.presenter;
            OtpVerificationRequest verificationRequest = fragment.verificationRequest;
            LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.recoverAccountWithOtp(verificationRequest), new AccountRecoveryOtpCallback(presenter), new ProfileLoadFailureCallback(presenter));
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back goes through the fragment's own onBackPressed, so its behaviour is defined there.
        target.onBackPressed();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches all three listeners, so neither side keeps the
   * views reachable after the view is gone; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthenticationOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequestCode = null;
    target.tvResendExplanation = null;
    target.otpView = null;

    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
