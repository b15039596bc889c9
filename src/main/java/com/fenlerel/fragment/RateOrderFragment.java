/*
 * Lets the user rate an order or its courier, pick a feedback reason and leave a comment.
 * newInstance stores an OrderInfo in the arguments. onCreate reads it back and derives lineId and
 * showDelivererRate. onViewCreated builds a RateOrderPresenter, sets its review target to COURIER
 * when courier rating is shown and to ORDER otherwise, resets the form, loads reasons, and
 * attaches the rating, reason and submit listeners. The presenter keeps the draft comment, reason
 * and rating, while this fragment shows errors and fading warnings as the RateOrderView.
 */
package com.fenlerel.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.presenter.RateOrderPresenter;

import app.util.AppUtils;
import app.listing.FeedbackReasonAdapter;
import app.listeners.RateOrderWarningTask;
import app.listeners.RateOrderRatingListener;
import app.listeners.RateOrderCallback;
import app.listeners.RateOrderSubmitListener;
import app.core.view.RateOrderView;

public class RateOrderFragment extends BaseFragment implements RateOrderView {
    /**
     * Kept from onCreateView so the warning animation can check whether the view is still
     * attached.
     */
    public View rootView;
    private static final String ARG_ORDER_INFO = "ARG_ORDER_INFO";
    public Unbinder unbinder;

    @BindView(R.id.cardViewWarning)
    public CardView cardViewWarning;
    @BindView(R.id.tv_rate_review_state)
    public ImageView rateReviewState;
    @BindView(R.id.warningViewText)
    public TextView warningViewText;
    @BindView(R.id.reasonsRecyclerView)
    public RecyclerView reasonsRecyclerView;
    @BindView(R.id.commentTextInputEditText)
    public EditText commentTextInputEditText;
    @BindView(R.id.continueButton)
    public Button continueButton;
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;
    @BindView(R.id.tv_review_title)
    public TextView tvReviewTitle;

    public RateOrderPresenter presenter;

    public FeedbackReasonAdapter reasonsAdapter;
    /**
     * Set in onCreate from the order's line, together with showDelivererRate.
     */
    public Long lineId;
    public Boolean showDelivererRate;
    public OrderInfo orderInfo;

    /**
     * Clears both the on-screen inputs and the presenter's draft, so the two stay in step. It also
     * hides the reasons list and picks the icon and title for the given target.
     */
    public void resetReviewState(RateOrderPresenter.ReviewTarget target) {
        commentTextInputEditText.clearFocus();
        commentTextInputEditText.setText(null);

        presenter.draft.comment = null;
        presenter.setRating(0.0f);

        presenter.draft.reason = null;
        ratingBar.setRating(0.0f);

        setReasonsVisible(false);

        // When courier rating is not shown, the disabled courier icon and the order title are used
        // for any target. showDelivererRate is unboxed here, so onCreate must have set it first.
        if (!showDelivererRate) {
            rateReviewState.setImageResource(R.drawable.courier_state_disabled);
            tvReviewTitle.setText("Siparişini aşağıdan puanlayabilir ve yorum yapabilirsin");
        } else if (target == RateOrderPresenter.ReviewTarget.COURIER) {
            rateReviewState.setImageResource(R.drawable.courier_state);
            tvReviewTitle.setText("Kuryeyi aşağıdan puanlayabilir ve yorum yapabilirsin");
        } else if (target == RateOrderPresenter.ReviewTarget.ORDER) {
            rateReviewState.setImageResource(R.drawable.order_state);
            tvReviewTitle.setText("Siparişini aşağıdan puanlayabilir ve yorum yapabilirsin");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment's view binding must already be in place, since resetReviewState touches the
        // bound views.
        presenter = new RateOrderPresenter(this);
        if (showDelivererRate) {
            presenter.reviewTarget = RateOrderPresenter.ReviewTarget.COURIER;
        } else {
            presenter.reviewTarget = RateOrderPresenter.ReviewTarget.ORDER;
        }

        ((RateOrderFragment) presenter.view).resetReviewState(presenter.reviewTarget);

        // The adapter is attached before loadReasons is called, so reasonsAdapter is already set
        // when the presenter starts loading.
        reasonsAdapter = new FeedbackReasonAdapter();
        reasonsRecyclerView.setAdapter(reasonsAdapter);
        presenter.loadReasons();

        // Listeners are attached after the first reset, so that reset's setRating(0) does not
        // reach RateOrderRatingListener.
        ratingBar.setOnRatingBarChangeListener(new RateOrderRatingListener(this));
        reasonsAdapter.setOnItemClickListener(new RateOrderCallback(this));
        continueButton.setOnClickListener(new RateOrderSubmitListener(this));
    }

    /**
     * Puts the OrderInfo into the fragment arguments as a Serializable, and onCreate reads it back
     * from there under the same key.
     */
    public static RateOrderFragment newInstance(OrderInfo orderInfo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_INFO, orderInfo);
        RateOrderFragment fragment = new RateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String error) {
        AppUtils.showAlert(getContext(), error);
    }

    @Override
    public void showGeneralError() {
        AppUtils.showAlert(getContext(), getString(R.string.error_message_general));
    }

    public void setReasonsVisible(boolean visible)
    {
        // GONE also removes the list's space from the layout, unlike INVISIBLE.
        reasonsRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Animator listener of the warning card that keeps its fragment, for the task it posts.
     */
    public abstract static class WarningAnimationListener extends AnimatorListenerAdapter {
        public final RateOrderFragment fragment;

        public WarningAnimationListener(RateOrderFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * res is a string resource id. The card is made visible and then faded from alpha 1 to 0 over
     * 5000 ms.
     */
    public void showWarning(int res)
    {
        warningViewText.setText(res);
        cardViewWarning.setVisibility(View.VISIBLE);

        ObjectAnimator anim = ObjectAnimator.ofFloat(cardViewWarning, "alpha", 1, 0);
        anim.setDuration(5000);
        // The listener carries the fragment, so the task it posts can reach the fragment through
        // it.
        anim.addListener(new WarningAnimationListener(this) {
            @Override
            public void onAnimationEnd(Animator animator) {
                // getParent returns null once the root view has been removed from its container,
                // so no task is posted after the screen is gone.
                if (rootView.getParent() != null) {
                    // Inside the listener, this refers to the WarningAnimationListener instance,
                    // not the fragment.
                    new Handler().post(new RateOrderWarningTask(this));
                }
            }
        });
        anim.start();
    }

    @Override
    @OnClick(R.id.iv_close)
    public void onBackPressed() {
        // The keyboard is hidden before the fragment is closed through the host activity.
        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be made through newInstance, because the lines below read orderInfo
        // without a null check.
        Bundle args = getArguments();

        if (args != null) {
            orderInfo = (OrderInfo) args.getSerializable(ARG_ORDER_INFO);
        }

        lineId = orderInfo.getLine().getId();
        showDelivererRate = orderInfo.getLine().getSimpleOrderFeedback().isShowDelivererRate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in rootView as well as returned, for the parent check in showWarning.
        rootView = inflater.inflate(R.layout.fragment_rate_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
