/*
 * Binds DynamicContentFragment's header image, body text and two title views to its fields and
 * wires the close button through a debouncing click listener. Each lookup fails if its id is
 * missing from the inflated layout. unbind nulls the four view fields, removes the close listener
 * and throws if the binding was already cleared.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicContentFragment_ViewBinding implements Unbinder {
  public DynamicContentFragment target;

  public View closeButton;

  @UiThread
  public DynamicContentFragment_ViewBinding(final DynamicContentFragment target, View source) {
    this.target = target;

    View view;
    target.contentImageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_content_image, "field 'contentImageView'"), R.id.iv_content_image, "field 'contentImageView'", ImageView.class);
    target.contentTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_text, "field 'contentTextView'"), R.id.tv_content_text, "field 'contentTextView'", TextView.class);
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_title, "field 'titleTextView'"), R.id.tv_content_title, "field 'titleTextView'", TextView.class);
    target.tvTopTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // The close handler calls closeFragment directly rather than onBackPressed, which does the
    // same thing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeActivity) target.homeActivity).closeFragment(target);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a later unbind stops at the check above.
    this.target = null;

    target.contentImageView = null;
    target.contentTextView = null;
    target.titleTextView = null;
    target.tvTopTitle = null;

    // Removing the listener drops its reference to the fragment.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
