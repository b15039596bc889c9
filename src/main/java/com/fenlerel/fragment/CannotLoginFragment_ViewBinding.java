/*
 * Binds CannotLoginFragment's email field and error label, wires the send and back clicks, and
 * undoes both in unbind. Sending asks the fragment's emailValidator first. Only when it reports
 * valid does the click build an EmailRequest from the field's text. It then posts the request to
 * requestAccountRecovery behind a loading dialog, routing the result to the fragment's presenter.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.EmailRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.LoginErrorCallback;
import app.callbacks2.LoginResponseCallback;
import app.callbacks2.ShoppingPresenter;

public class CannotLoginFragment_ViewBinding implements Unbinder {
  public CannotLoginFragment target;

  public View sendView;

  public View backView;

  @UiThread
  public CannotLoginFragment_ViewBinding(final CannotLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvMailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvMailError'"), R.id.tv_email_error, "field 'tvMailError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendResetPasswordMail'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        CannotLoginFragment fragment = target;
        // Nothing is sent when the validator rejects the input; this click makes no other check.
        if (fragment.emailValidator.isValid()) {
          ShoppingPresenter presenter = fragment.presenter;
          // Uses the same field text the validator has just accepted, as typed.
          String email = fragment.etEmail.getText().toString();
          EmailRequest request = new EmailRequest();
          request.setEmail(email);
          // Success goes to LoginResponseCallback and failure to LoginErrorCallback, both holding
          // the fragment's presenter.
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.requestAccountRecovery(request), new LoginResponseCallback(presenter), new LoginErrorCallback(presenter));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Clears both view fields and both listeners; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CannotLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvMailError = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
