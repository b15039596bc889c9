/*
 * Keeps the user's rating draft for an order or courier review and loads the matching feedback
 * reasons. It does not register on any lifecycle.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.LifecycleObserver;

import com.fenlerel.data.model.response.feedback.FeedbackReason;
import com.fenlerel.fragment.RateOrderFragment;

import app.network2.LoadingManager;
import app.network.services.FeedbackServiceProvider;
import app.callbacks2.RateOrderCallback;
import app.core.view.RateOrderView;

public class RateOrderPresenter implements LifecycleObserver {

    public RateOrderView view;

    public enum ReviewTarget {
        COURIER, ORDER
    }

    public static class RatingDraft {
        public int rating = 0;
        public FeedbackReason reason = null;
        public String comment = null;
    }

    public RatingDraft draft = new RatingDraft();
    public ReviewTarget reviewTarget;

    public RateOrderPresenter(RateOrderView view) {
        this.view = view;
    }

    public void loadReasons() {
        String scoreType = "ORDER_SCORE";
        // Courier reviews ask for DELIVERY_SCORE reasons; ORDER or an unset target falls back to
        // ORDER_SCORE.
        if (reviewTarget == ReviewTarget.COURIER) {
            scoreType = "DELIVERY_SCORE";
        }
        LoadingManager.getInstance().subscribeWithLoading(FeedbackServiceProvider.getInstance().feedbackService.getReasons(scoreType), new RateOrderCallback(this));
    }

    public void setRating(float rating) {
        // Rounds up, so 2.3 becomes 3 and hides the reasons, while 1.5 becomes 2 and shows them.
        int ratingInt = (int) Math.ceil(rating);

        ((RateOrderFragment) view).ratingBar.setRating(ratingInt);
        switch (ratingInt) {
            // A zero rating pushes the bar back to 1 but leaves draft.rating at 0 and the reasons'
            // visibility unchanged.
            case 0:
                ((RateOrderFragment) view).ratingBar.setRating(1);
                break;
            case 1:
            case 2:
                ((RateOrderFragment) view).setReasonsVisible(true);
                break;
            default:
                ((RateOrderFragment) view).setReasonsVisible(false);
                break;
        }

        draft.rating = ratingInt;
    }
}
