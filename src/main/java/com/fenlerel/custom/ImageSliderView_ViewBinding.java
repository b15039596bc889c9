/*
 * Binds ImageSliderView's pager and dot strip by id from the given source view, and clears those
 * two fields again on unbind. Each lookup throws when the view is missing or has the wrong type.
 * unbind may be called only once, because a second call finds target null and throws.
 */
package com.fenlerel.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.Utils;

public class ImageSliderView_ViewBinding implements Unbinder {
  public ImageSliderView target;

  @UiThread
  public ImageSliderView_ViewBinding(ImageSliderView target, View source) {
    this.target = target;

    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.detail_image_pager, "field 'viewPager'"), R.id.detail_image_pager, "field 'viewPager'", ViewPager.class);
    target.pagerCircleStrip = Utils.castView(Utils.findRequiredView(source, R.id.detail_circle_strip, "field 'pagerCircleStrip'"), R.id.detail_circle_strip, "field 'pagerCircleStrip'", PagerCircleStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSliderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerCircleStrip = null;
  }
}
