/*
 * Binds NewPasswordFragment's views and handles its three clickable views. The save handler
 * compares the two entries and runs both validators. Only when every check passes does it copy the
 * password into the fragment's ResetPasswordRequest and submit that request to
 * requestResetPassword, with callbacks built on the fragment's PasswordResetViewHolder. Cancel and
 * the screen root both call onBackPressed. The fragment's validators, request and presenter must
 * already be set when save is clicked.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.ResetPasswordRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.ProgressErrorCallback;
import app.callbacks2.PasswordResetCallback;
import app.callbacks2.PasswordResetViewHolder;

public class NewPasswordFragment_ViewBinding implements Unbinder {
  public NewPasswordFragment target;

  public View savePasswordButton;

  public View cancelButton;

  public View screenView;

  /**
   * All eight ids must be present in source with the expected view types, otherwise binding
   * throws.
   */
  @UiThread
  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.castView(Utils.findRequiredView(source, R.id.et_password_repeat, "field 'etPasswordRepeat'"), R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    target.tvPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_error, "field 'tvPasswordError'"), R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    target.tvPasswordRepeatError = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_repeat_error, "field 'tvPasswordRepeatError'"), R.id.tv_password_repeat_error, "field 'tvPasswordRepeatError'", TextView.class);
    target.tvExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_explanation, "field 'tvExplanation'"), R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_password, "method 'savePassword'");
    savePasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NewPasswordFragment fragment = target;
        // The keyboard is hidden first, whether or not the save goes ahead.
        AppUtils.hideKeyboard(fragment.getActivity());
        String password = fragment.etPassword.getText().toString();
        String passwordRepeat = fragment.etPasswordRepeat.getText().toString();
        // passwordValidator is checked before the mismatch test, so on a mismatch its message is
        // then replaced with password_not_matched.
        boolean valid = fragment.passwordValidator.isValid();
        // For example, "abc123" against "abc124" puts password_not_matched on both fields and
        // forces valid to false. Equal entries put the generic invalid-password text back into
        // both error views, replacing any earlier mismatch text.
        if (!password.equals(passwordRepeat)) {
          fragment.passwordValidator.showError(fragment.getString(R.string.password_not_matched));
          fragment.passwordRepeatValidator.showError(fragment.getString(R.string.password_not_matched));
          valid = false;
        } else {
          fragment.tvPasswordError.setText(R.string.error_message_invalid_password);
          fragment.tvPasswordRepeatError.setText(R.string.error_message_invalid_password);
        }
        // both validators run so that each field shows its own error
        if (fragment.passwordRepeatValidator.isValid() & valid) {
          // The password is written into the request object the fragment holds, so it stays on
          // that request even if the call later fails.
          fragment.resetPasswordRequest.setPassword(password);
          PasswordResetViewHolder presenter = fragment.passwordPresenter;
          ResetPasswordRequest request = fragment.resetPasswordRequest;
          // The subscription shows a dialog and reports success to PasswordResetCallback and
          // errors to ProgressErrorCallback; both wrap the same view holder.
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.requestResetPassword(request),
              new PasswordResetCallback(presenter), new ProgressErrorCallback(presenter));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Delegates to the fragment, so cancel behaves exactly like Back.
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_new_password, "method 'onBackPressed'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping the screen root also closes the fragment through the same method.
        target.onBackPressed();
      }
    });
  }

  /**
   * Nulls the five view fields on the fragment and removes the three listeners. A second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.tvPasswordError = null;
    target.tvPasswordRepeatError = null;
    target.tvExplanation = null;

    savePasswordButton.setOnClickListener(null);
    savePasswordButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
