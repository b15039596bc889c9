package com.fenlerel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the image, the two title views and the body view, plus the close handler of
 * DynamicContentFragment.
 */
public class DynamicContentFragment_ViewBinding implements Unbinder {
  public DynamicContentFragment target;

  public View closeButton;

  @UiThread
  public DynamicContentFragment_ViewBinding(final DynamicContentFragment target, View source) {
    this.target = target;

    View view;
    target.contentImageView = c_2.a(c_2.b(source, R.id.iv_content_image, "field 'contentImageView'"), R.id.iv_content_image, "field 'contentImageView'", ImageView.class);
    target.contentTextView = c_2.a(c_2.b(source, R.id.tv_content_text, "field 'contentTextView'"), R.id.tv_content_text, "field 'contentTextView'", TextView.class);
    target.titleTextView = c_2.a(c_2.b(source, R.id.tv_content_title, "field 'titleTextView'"), R.id.tv_content_title, "field 'titleTextView'", TextView.class);
    target.tvTopTitle = c_2.a(c_2.b(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // The close click calls closeFragment directly instead of onBackPressed. Today the two do the
    // same thing, so a change to one must be mirrored in the other.
    view = c_2.b(source, R.id.iv_close, "method 'onBackPressed'");
    closeButton = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        ((HomeActivity) target.host).closeFragment(target);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicContentFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImageView = null;
    target.contentTextView = null;
    target.titleTextView = null;
    target.tvTopTitle = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
