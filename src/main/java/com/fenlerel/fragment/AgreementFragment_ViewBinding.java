/*
 * Binds the agreement fragment's title, subtitle and content text views, and sends clicks on the
 * return button and on the screen background to onBackPressed. unbind nulls the three fields,
 * removes both listeners and can run only once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  public AgreementFragment target;

  public View returnButtonView;

  public View screenView;

  @UiThread
  public AgreementFragment_ViewBinding(final AgreementFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view found is not a TextView.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubTitle'"), R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onBackPressed'");
    returnButtonView = view;
    // Both click targets use debounced listeners, so a quick double tap closes the fragment only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_agreement, "method 'onBackPressed'");
    screenView = view;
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
    AgreementFragment target = this.target;
    // The target is cleared first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvContent = null;

    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
