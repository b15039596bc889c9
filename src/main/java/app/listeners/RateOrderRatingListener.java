/*
 * Forwards rating bar changes to the rate order presenter only when the user made the change, so
 * ratings set from code do not reach the presenter.
 */
package app.listeners;

import android.widget.RatingBar;

import com.fenlerel.fragment.RateOrderFragment;

public final class RateOrderRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateOrderFragment fragment;

    public RateOrderRatingListener(RateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float rating, boolean userInitiated) {
        if (userInitiated) {
            this.fragment.presenter.setRating(rating);
        }
    }
}
