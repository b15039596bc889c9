/*
 * Binds FaqFragment's FAQ list to its field and routes the back button to onBackPressed through a
 * debouncing click listener. unbind nulls the list field, removes the listener and throws if the
 * binding was already cleared.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaqFragment_ViewBinding implements Unbinder {
  public FaqFragment target;

  public View backButton;

  @UiThread
  public FaqFragment_ViewBinding(final FaqFragment target, View source) {
    this.target = target;

    View view;
    // Fails if rv_faq is missing from the layout or is not a RecyclerView.
    target.rvFaq = Utils.castView(Utils.findRequiredView(source, R.id.rv_faq, "field 'rvFaq'"), R.id.rv_faq, "field 'rvFaq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backButton = view;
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
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.rvFaq = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
