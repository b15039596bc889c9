/*
 * Binds the OTP success screen's root view so any click on it calls onBackPressed, and detaches
 * that listener in unbind.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class OtpSuccessFragment_ViewBinding implements Unbinder {
  public OtpSuccessFragment target;

  public View screenView;

  @UiThread
  public OtpSuccessFragment_ViewBinding(final OtpSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.screen_otp_success, "method 'onBackPressed'");
    screenView = view;
    // Debounced so a quick double tap triggers only one close.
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
    // There are no fragment fields to clear here, so unbind only guards against a second call and
    // detaches the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    screenView.setOnClickListener(null);
    screenView = null;
  }
}
