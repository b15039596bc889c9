/*
 * Binds the password-change success screen: the constructor finds the screen root and the return
 * button, both required, and gives each a debounced listener that calls onBackPressed. unbind
 * clears the target and both listeners and may run only once.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class PasswordChangeSuccessFragment_ViewBinding implements Unbinder {
  public PasswordChangeSuccessFragment target;

  public View screenView;

  public View returnButton;

  @UiThread
  public PasswordChangeSuccessFragment_ViewBinding(final PasswordChangeSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the bound method in the exception raised when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.screen_change_password_success, "method 'onBackPressed'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // The shared local is reused for the second view; each field keeps its own reference so unbind
    // can detach both listeners.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onBackPressed'");
    returnButton = view;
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
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    screenView.setOnClickListener(null);
    screenView = null;
    returnButton.setOnClickListener(null);
    returnButton = null;
  }
}
