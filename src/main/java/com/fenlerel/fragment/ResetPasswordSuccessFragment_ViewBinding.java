/*
 * Attaches debounced click listeners to the screen root and the return button; both call
 * ResetPasswordSuccessFragment.onBackPressed, and unbind detaches them. The fragment has no bound
 * view fields, so only these two listener views are held here.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class ResetPasswordSuccessFragment_ViewBinding implements Unbinder {
  public ResetPasswordSuccessFragment target;

  public View screenView;

  public View btnReturnView;

  @UiThread
  public ResetPasswordSuccessFragment_ViewBinding(final ResetPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.screen_reset_password_success, "method 'onBackPressed'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onBackPressed'");
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordSuccessFragment target = this.target;
    // Target is nulled before the listeners are cleared, so a second unbind throws instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    screenView.setOnClickListener(null);
    screenView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
