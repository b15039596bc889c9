/*
 * Submits an order or courier rating when the submit button is clicked. It hides the keyboard,
 * copies the comment into the presenter's draft and validates the draft. Only a valid draft is
 * sent as a feedback request through the loading manager, whose success and error callbacks report
 * back to the presenter.
 */
package app.listeners;

import android.view.View;

import app.callbacks2.RateOrderErrorCallback;
import app.callbacks2.RateOrderSuccessCallback;
import app.network2.LoadingManager;
import app.network.services.FeedbackServiceProvider;
import app.util.AppUtils;

import com.fenlerel.R;
import com.fenlerel.data.model.request.FeedbackRequest;
import com.fenlerel.data.model.response.feedback.FeedbackReason;
import com.fenlerel.fragment.RateOrderFragment;
import com.fenlerel.presenter.RateOrderPresenter;

public final class RateOrderSubmitListener implements View.OnClickListener {
    public final RateOrderFragment fragment;

    public RateOrderSubmitListener(RateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getActivity());
        RateOrderPresenter presenter = fragment.presenter;
        presenter.draft.comment = fragment.commentTextInputEditText.getText().toString();
        Long lineId = fragment.lineId;
        boolean validRating = false;
        if (presenter.draft != null) {
            RateOrderPresenter.RatingDraft draft = presenter.draft;
            // A rating of 0 warns that a rating is needed. A rating of 3 or more is valid as it
            // is. A rating of 1 or 2 is valid only with a chosen reason; without one, a warning
            // asks for a reason.
            if (draft.rating == 0) {
                ((RateOrderFragment) presenter.view).showWarning(R.string.rate_warning_text);
            } else if (draft.rating >= 3) {
                validRating = true;
            } else if (draft.reason == null) {
                ((RateOrderFragment) presenter.view).showWarning(R.string.choose_reason_warning_text);
            } else {
                validRating = true;
            }
        }
        if (validRating) {
            FeedbackRequest feedbackRequest = new FeedbackRequest();
            feedbackRequest.setScore(presenter.draft.rating);
            // The category depends on the review target: COURIER sends DELIVERY_SCORE, and any
            // other target sends ORDER_SCORE.
            feedbackRequest.setCategory(presenter.reviewTarget == RateOrderPresenter.ReviewTarget.COURIER ? "DELIVERY_SCORE" : "ORDER_SCORE");
            FeedbackReason feedbackReason = presenter.draft.reason;
            // The reason's name is sent only for ratings below 3. For example, rating 2 with a
            // reason sends its name, while rating 4 sends null even if a reason was chosen.
            feedbackRequest.setReason((feedbackReason == null || presenter.draft.rating >= 3) ? null : presenter.draft.reason.getName());
            feedbackRequest.setScore(presenter.draft.rating);
            feedbackRequest.setMessageText(presenter.draft.comment);
            LoadingManager.getInstance().subscribeWithDialog(
                    FeedbackServiceProvider.getInstance().feedbackService.sendOrderFeedback(lineId, feedbackRequest),
                    new RateOrderSuccessCallback(presenter),
                    new RateOrderErrorCallback(presenter));
        }
    }
}
