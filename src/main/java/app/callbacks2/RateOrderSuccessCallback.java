/*
 * Advances the rating flow after a review is accepted. A courier review switches the presenter to
 * the order review, reloads the reasons and resets the screen. Any other review target closes the
 * rating screen and opens the order detail overlay. Every success posts an order-rated event; a
 * failure shows the server's error detail.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.request.OrderRatedEvent;
import app.util.AppUtils;
import app.core.view.RateOrderView;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.fragment.RateOrderFragment;
import com.fenlerel.presenter.RateOrderPresenter;

public final class RateOrderSuccessCallback implements SuccessHandler {
    public final RateOrderPresenter presenter;

        public RateOrderSuccessCallback(RateOrderPresenter rateOrderPresenter) {
        this.presenter = rateOrderPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        RateOrderPresenter rateOrderPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            if (rateOrderPresenter.reviewTarget != RateOrderPresenter.ReviewTarget.COURIER) {
                // Other overlays are hidden and this one closed before the order detail opens,
                // with Boolean.TRUE as its second argument.
                RateOrderFragment rateOrderFragment = (RateOrderFragment) rateOrderPresenter.view;
                ((HomeActivity) rateOrderFragment.homeActivity).hideOtherFragments(rateOrderFragment);
                ((HomeActivity) rateOrderFragment.homeActivity).closeFragment(rateOrderFragment);
                ActivityHost activityHost = rateOrderFragment.homeActivity;
                OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(rateOrderFragment.orderInfo, Boolean.TRUE);
                ((HomeActivity) activityHost).showOverlayFragment(orderDetailFragment);
            } else {
                // After the courier review, continue with the order review
                RateOrderFragment rateOrderFragment = (RateOrderFragment) rateOrderPresenter.view;
                // The target is set before loadReasons and resetReviewState so both work with the
                // order target. The next success then takes the closing branch.
                rateOrderPresenter.reviewTarget = RateOrderPresenter.ReviewTarget.ORDER;
                rateOrderPresenter.loadReasons();
                rateOrderFragment.resetReviewState(rateOrderPresenter.reviewTarget);
            }
            // The event is posted after both branches, so a courier review and an order review
            // each send one event.
            AppUtils.getBus().post("TAG_ORDER_RATED", new OrderRatedEvent());
        } else {
            RateOrderView rateOrderView = rateOrderPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((RateOrderFragment) rateOrderView).showError(errorDetail);
        }
    }
}
