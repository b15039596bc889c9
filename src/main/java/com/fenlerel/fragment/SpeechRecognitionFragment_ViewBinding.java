/*
 * Finds the close icon, fails at bind time if it is missing, and sets a debouncing click listener
 * that calls the fragment's onBackPressed.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

/**
 * Binds the close click of the voice search overlay, and removes it in unbind.
 */
public class SpeechRecognitionFragment_ViewBinding implements Unbinder {
  public SpeechRecognitionFragment target;

  public View closeView;

  @UiThread
  public SpeechRecognitionFragment_ViewBinding(final SpeechRecognitionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    closeView = view;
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
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listener from the view, since it holds the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
