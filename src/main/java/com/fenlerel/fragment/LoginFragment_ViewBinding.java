/*
 * Binds the login layout to LoginFragment. It stores the two input fields and the two error labels
 * on the fragment and attaches an editor action listener to the password field. It also sets
 * debounced click handlers: login, open registration, open forgot-password, hide the keyboard, and
 * three views that go back. The registration and forgot-password handlers build their overlay
 * fragment with an empty bundle and loaded set to true, then show it through HomeActivity. unbind
 * clears every field and listener and throws on a second call.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.common.ActivityHost;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null so a repeated unbind can be detected.
   */
  public LoginFragment target;

  /**
   * Kept so unbind can remove the editor action listener from the password field.
   */
  public View etPasswordView;

  public View btnLoginView;

  public View btnRegisterView;

  public View tvForgotPasswordView;

  public View clInnerLayoutView;

  public View ivCloseView;

  public View screenLoginView;

  public View clScrollContentView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'doneClicked'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        LoginFragment fragment = target;
        boolean handled;
        // Only IME_ACTION_DONE runs login and returns true to consume the action. Any other action
        // returns false, so the default handling, such as moving focus, still happens. This path
        // calls login directly without the click debounce.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          fragment.login();
          handled = true;
        } else {
          handled = false;
        }
        return handled;
      }
    });

    target.tvMailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvMailError'"), R.id.tv_email_error, "field 'tvMailError'", TextView.class);
    target.tvPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_error, "field 'tvPasswordError'"), R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_register, "method 'navigateToRegistration'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Typed as BaseFragment because this handler only needs homeActivity. The same field is
        // read twice, once cast for hiding the keyboard and once as ActivityHost for showing the
        // overlay.
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        AppUtils.hideKeyboard(activity);
        ActivityHost host = fragment.homeActivity;
        Bundle bundle = new Bundle();
        // A new RegisterFragment is created on every tap. The login fragment stays open
        // underneath, unlike in the forgot-password handler.
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        registerFragment.loaded = true;
        ((HomeActivity) host).showOverlayFragment(registerFragment);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'navigateToForgotPassword'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        LoginFragment fragment = target;
        ActivityHost host = fragment.homeActivity;
        Bundle bundle = new Bundle();
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        forgotPasswordFragment.setArguments(bundle);
        forgotPasswordFragment.loaded = true;
        ((HomeActivity) host).showOverlayFragment(forgotPasswordFragment);
        // The forgot-password overlay is shown first, and then this fragment closes itself through
        // onBackPressed, which hides the keyboard and calls closeFragment on it.
        fragment.onBackPressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.cl_inner_layout, "method 'clickToCloseKeyboard'");
    clInnerLayoutView = view;
    // This handler only hides the keyboard and does not close the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        HomeActivity activity = (HomeActivity) target.homeActivity;
        AppUtils.hideKeyboard(activity);
      }
    });

    // iv_close, screen_login and cl_scroll_content each get their own listener, and every one
    // calls onBackPressed. These are the same three ids listed in LoginFragment's @OnClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.screen_login, "method 'onBackPressed'");
    screenLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.cl_scroll_content, "method 'onBackPressed'");
    clScrollContentView = view;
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
    LoginFragment target = this.target;
    // Nulling target before clearing anything makes a second unbind throw here, instead of failing
    // on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.tvMailError = null;
    target.tvPasswordError = null;

    ((TextView) etPasswordView).setOnEditorActionListener(null);
    etPasswordView = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    clInnerLayoutView.setOnClickListener(null);
    clInnerLayoutView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    screenLoginView.setOnClickListener(null);
    screenLoginView = null;
    clScrollContentView.setOnClickListener(null);
    clScrollContentView = null;
  }
}
