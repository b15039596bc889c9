/*
 * Connects OrderListFragment to its inflated layout: the constructor finds the list, the
 * empty-state view and the back icon by id, stores the first two in the fragment's fields and
 * routes back-icon clicks to onBackPressed. unbind undoes all of this and may run only once.
 */
package com.fenlerel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  public OrderListFragment target;

  public View backView;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with the quoted text naming
    // the field in the error; castView checks that the view is a RecyclerView.
    target.rvOrders = Utils.castView(Utils.findRequiredView(source, R.id.rv_orders, "field 'rvOrders'"), R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.noOrdersLayout = Utils.findRequiredView(source, R.id.cl_no_orders, "field 'noOrdersLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so one quick double
    // tap cannot close the fragment twice.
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
    OrderListFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrders = null;
    target.noOrdersLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
