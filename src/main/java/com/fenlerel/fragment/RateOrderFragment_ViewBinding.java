package com.fenlerel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;

/**
 * Binds RateOrderFragment's eight annotated views from fragment_rate_order. It gives the close
 * icon a debounced click that hides the keyboard and closes the fragment through HomeActivity. The
 * close view is kept so unbind can detach that listener. unbind then clears every bound field on
 * the fragment.
 */
public class RateOrderFragment_ViewBinding implements Unbinder {
  public RateOrderFragment target;

  public View closeView;

  @UiThread
  public RateOrderFragment_ViewBinding(final RateOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException naming the field when an id is
    // missing or has another view type, so all eight ids must exist in the layout.
    target.reasonsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.reasonsRecyclerView, "field 'reasonsRecyclerView'"), R.id.reasonsRecyclerView, "field 'reasonsRecyclerView'", RecyclerView.class);
    target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.continueButton = Utils.castView(Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton'"), R.id.continueButton, "field 'continueButton'", Button.class);
    target.commentTextInputEditText = Utils.castView(Utils.findRequiredView(source, R.id.commentTextInputEditText, "field 'commentTextInputEditText'"), R.id.commentTextInputEditText, "field 'commentTextInputEditText'", EditText.class);
    target.cardViewWarning = Utils.castView(Utils.findRequiredView(source, R.id.cardViewWarning, "field 'cardViewWarning'"), R.id.cardViewWarning, "field 'cardViewWarning'", CardView.class);
    target.warningViewText = Utils.castView(Utils.findRequiredView(source, R.id.warningViewText, "field 'warningViewText'"), R.id.warningViewText, "field 'warningViewText'", TextView.class);
    target.rateReviewState = Utils.castView(Utils.findRequiredView(source, R.id.tv_rate_review_state, "field 'rateReviewState'"), R.id.tv_rate_review_state, "field 'rateReviewState'", ImageView.class);
    target.tvReviewTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_review_title, "field 'tvReviewTitle'"), R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    closeView = view;
    // These steps repeat RateOrderFragment.onBackPressed inline rather than calling it, so a
    // change made there does not reach this click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        RateOrderFragment fragment = target;
        AppUtils.hideKeyboard(fragment.getActivity());
        ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second call throws "Bindings already cleared." The
    // listener is removed before the close view reference is dropped.
    RateOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonsRecyclerView = null;
    target.ratingBar = null;
    target.continueButton = null;
    target.commentTextInputEditText = null;
    target.cardViewWarning = null;
    target.warningViewText = null;
    target.rateReviewState = null;
    target.tvReviewTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
