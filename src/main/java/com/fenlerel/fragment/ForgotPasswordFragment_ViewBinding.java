/*
 * Binds the forgot-password layout to its fragment: it looks up the e-mail field and its error
 * label, stores them on the fragment, and attaches a text watcher and three debounced click
 * handlers. Each edit of the e-mail field calls back into the fragment. The send button checks the
 * address and then either marks the field as invalid or sends a reset request. The cancel text and
 * the screen background both go back. unbind must run once after the view is gone; it detaches
 * every listener and clears the fragment's view fields.
 */
package com.fenlerel.fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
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

import app.util.AppUtils;
import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.ResetPasswordSuccessCallback;
import app.callbacks2.ResetPasswordFailureCallback;
import app.callbacks2.OrderViewBinding;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that is how a second unbind is detected and
   * rejected.
   */
  public ForgotPasswordFragment target;

  /**
   * Kept so unbind can detach the watcher from the same view it was added to.
   */
  public View etEmailView;

  public TextWatcher etEmailTextEmail;

  public View btnSendView;

  public View tvCancelView;

  public View screenForgotPasswordView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is missing from the layout, so a renamed id fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'emailTextChange'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    etEmailView = view;
    // Only afterTextChanged forwards to the fragment. It fires once per completed edit, including
    // edits made through setText.
    etEmailTextEmail = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.emailTextChange();
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextEmail);

    target.tvMailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvMailError'"), R.id.tv_email_error, "field 'tvMailError'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_send, "method 'resetPassword'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ForgotPasswordFragment fragment = target;
        // The keyboard is hidden before validation, so the error state is shown with the keyboard
        // already closed.
        AppUtils.hideKeyboard(fragment.getActivity());
        String email = fragment.etEmail.getText().toString();
        if (!AppUtils.isValidEmail(email)) {
          fragment.etEmail.setSelected(true);
          // The error text is made visible only while the field still has focus; otherwise it is
          // GONE, and the selected state and the attention icon are the only marks.
          fragment.tvMailError.setVisibility(fragment.etEmail.isFocused() ? View.VISIBLE : View.GONE);
          Resources resources = fragment.getContext().getResources();
          // The e-mail icon goes on the left, the attention icon on the right, and there is
          // nothing on top or bottom.
          fragment.etEmail.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_email), null, resources.getDrawable(R.drawable.attention), null);
        } else {
          // The same fragment presenter is passed to both the success and the failure callback,
          // and the result of requestResetPasswordMail decides which one runs.
          OrderViewBinding presenter = fragment.presenter;
          EmailRequest request = new EmailRequest();
          request.setEmail(email);
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.requestResetPasswordMail(request), new ResetPasswordSuccessCallback(presenter), new ResetPasswordFailureCallback(presenter));
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });

    // Tapping the outer screen view does the same as the cancel text.
    view = Utils.findRequiredView(source, R.id.screen_forgot_password, "method 'onBackPressed'");
    screenForgotPasswordView = view;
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
    ForgotPasswordFragment target = this.target;
    // Clearing target first means any second call reaches this check and throws, instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvMailError = null;

    ((TextView) etEmailView).removeTextChangedListener(etEmailTextEmail);
    etEmailTextEmail = null;
    etEmailView = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    screenForgotPasswordView.setOnClickListener(null);
    screenForgotPasswordView = null;
  }
}
