/*
 * Binds QueueFragment's sheet container and estimate text from its layout. It routes the continue
 * button's debounced clicks to the fragment's onBackPressed. The button view is kept so unbind can
 * detach its listener. unbind then clears the fragment's fields.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QueueFragment_ViewBinding implements Unbinder {
  public QueueFragment target;

  public View queueContinueView;

  @UiThread
  public QueueFragment_ViewBinding(final QueueFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException when an id is missing or has the
    // wrong view type, so these ids must exist in fragment_queue.
    target.clMainQueue = Utils.castView(Utils.findRequiredView(source, R.id.cl_main_queue, "field 'clMainQueue'"), R.id.cl_main_queue, "field 'clMainQueue'", ConstraintLayout.class);
    CoordinatorLayout mainCoordinator = Utils.castView(Utils.findRequiredView(source, R.id.main_coordinator, "field 'mainCoordinator'"), R.id.main_coordinator, "field 'mainCoordinator'", CoordinatorLayout.class);
    target.tvQueueEstimation = Utils.castView(Utils.findRequiredView(source, R.id.tv_queue_estimation, "field 'tvQueueEstimation'"), R.id.tv_queue_estimation, "field 'tvQueueEstimation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_queue_continue, "method 'onBackPressed'");
    queueContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Delegates to the fragment, so the close behaviour lives only in
        // QueueFragment.onBackPressed.
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running again.
    QueueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMainQueue = null;
    target.tvQueueEstimation = null;

    queueContinueView.setOnClickListener(null);
    queueContinueView = null;
  }
}
