/*
 * Looks up each view by id in the inflated layout, fails at bind time if any of them is missing,
 * and stores the views in the fragment's fields. The back arrow's click is wired through a
 * debouncing listener that calls onBackPressed. unbind may run only once: it clears target first,
 * so a second call throws.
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
import com.fenlerel.custom.CustomRecyclerView;

/**
 * Binds the title, the product list, the no-result view and the back-arrow click, and undoes all
 * of these in unbind.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  public SearchResultFragment target;

  public View backView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, and castView
    // checks that the view has the expected type.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.productRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_products, "field 'productRecyclerView'"), R.id.rv_products, "field 'productRecyclerView'", CustomRecyclerView.class);
    target.noResultLayout = Utils.findRequiredView(source, R.id.cl_no_result, "field 'noResultLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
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
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.productRecyclerView = null;
    target.noResultLayout = null;

    // The listener is removed as well, because it holds a reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
