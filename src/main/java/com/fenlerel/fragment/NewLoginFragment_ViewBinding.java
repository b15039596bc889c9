/*
 * Binds the views of a NewLoginFragment layout into the fragment's fields and attaches debounced
 * click handlers to four buttons, keeping each button view so unbind can detach its listener
 * later. The login button sends a one-time-code request for the phone digits, but only when the
 * fragment's phone validator passes, and routes the result to callbacks that wrap the fragment's
 * presenter. The register button posts an event on the app bus. The FAQ and cannot-login buttons
 * hide the keyboard and open an overlay fragment on the hosting HomeActivity, and unbind can
 * succeed only once per binding.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.presenter.LoginPresenter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.core.events.model.RegisterButtonEvent;
import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.LoginOtpSuccessCallback;
import app.callbacks2.LoginFailureCallback;

public class NewLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  public NewLoginFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  public View loginButton;

  public View registerButton;

  public View faqButton;

  public View cannotLoginButton;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view has
   * another type, so the layout must contain all six ids used here.
   */
  @UiThread
  public NewLoginFragment_ViewBinding(final NewLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneNumberError'"), R.id.tv_phone_error, "field 'tvPhoneNumberError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NewLoginFragment fragment = target;
        // When the number fails validation the click does nothing here.
        if (fragment.phoneValidator.isValid()) {
          LoginPresenter presenter = fragment.presenter;
          // The number sent comes from the text watcher's getDigits, not directly from the etPhone
          // text.
          String phoneNumber = fragment.phoneTextWatcher.getDigits();
          // request a one-time code for the entered phone number
          PhoneAuthRequest request = new PhoneAuthRequest();
          request.setPhoneNumber(phoneNumber);
          // subscribeWithDialog takes the sendOtpForLogin call plus a success and a failure
          // callback, and both wrap the same presenter, so that presenter receives either outcome.
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.sendOtpForLogin(request),
              new LoginOtpSuccessCallback(presenter), new LoginFailureCallback(presenter));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'showRegisterFragment'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler only posts an event tagged TAG_REGISTER_BUTTON_CLICKED, so any switch to
        // registration is done by whatever listens for that tag.
        AppUtils.getBus().post("TAG_REGISTER_BUTTON_CLICKED", new RegisterButtonEvent());
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'showFaqFragment'");
    faqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BaseFragment fragment = target;
        // The cast requires the fragment's homeActivity to be a HomeActivity; any other type
        // throws ClassCastException before the overlay opens.
        AppUtils.hideKeyboard((HomeActivity) fragment.homeActivity);
        Bundle bundle = new Bundle();
        FaqFragment faqFragment = new FaqFragment();
        faqFragment.setArguments(bundle);
        // The overlay gets an empty argument bundle, and loaded is set before it is handed to
        // showOverlayFragment.
        faqFragment.loaded = true;
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(faqFragment);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cannot_login, "method 'showCannotLoginFragment'");
    cannotLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BaseFragment fragment = target;
        // Follows the same sequence as the FAQ handler, with CannotLoginFragment as the overlay.
        AppUtils.hideKeyboard((HomeActivity) fragment.homeActivity);
        Bundle bundle = new Bundle();
        CannotLoginFragment cannotLoginFragment = new CannotLoginFragment();
        cannotLoginFragment.setArguments(bundle);
        cannotLoginFragment.loaded = true;
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(cannotLoginFragment);
      }
    });
  }

  /**
   * Clears target first so that a repeated call throws. It then nulls the fragment's view fields
   * and detaches every listener, so the binding no longer holds the fragment or its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhoneNumberError = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    registerButton.setOnClickListener(null);
    registerButton = null;
    faqButton.setOnClickListener(null);
    faqButton = null;
    cannotLoginButton.setOnClickListener(null);
    cannotLoginButton = null;
  }
}
