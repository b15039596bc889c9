/*
 * Loads an order into OrderDetailFragment. It stores the order and its delivery status, then
 * refreshes the progress views, the details and the bottom sheet, in that order. It then sets up
 * the rating area: a rate button when rating is allowed, or read-only stars for rates already
 * given. A failed response shows its error detail.
 */
package app.callbacks2;

import android.view.View;
import app.config.AppFlags;
import app.listeners.OrderRateClickListener;
import app.network2.SuccessHandler;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.SimpleOrderFeedback;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.presenter.OrderDetailPresenter;

public final class OrderDetailCallback implements SuccessHandler {

    public final OrderDetailPresenter presenter;

    public OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            OrderInfo orderInfo = (OrderInfo) response.getData();
            OrderDetailFragment fragment = (OrderDetailFragment) presenter.view;
            fragment.orderInfo = orderInfo;
            // Order and status are set before the three refresh calls, so those calls see the new
            // order.
            fragment.orderStatus = orderInfo.getLine().getDeliveryStatus();
            fragment.updateProgressViews();
            fragment.bindOrderDetails();
            fragment.updateBottomSheetState();
            SimpleOrderFeedback feedback = fragment.orderInfo.getLine().getSimpleOrderFeedback();
            // The rate button needs feedback, isShowRate true and AppFlags.orderRatingEnabled
            // together. If the button is not shown and neither rate is set, no rating view is made
            // visible.
            if (feedback != null && feedback.isShowRate().booleanValue() && AppFlags.orderRatingEnabled) {
                fragment.rateButton.setVisibility(View.VISIBLE);
                fragment.rateButton.setOnClickListener(new OrderRateClickListener(fragment));
            } else if (feedback != null
                    && (feedback.getDelivererRate() != null || feedback.getOrderRate() != null)) {
                // Show the ratings already given
                fragment.orderRateView.setVisibility(View.VISIBLE);
                // A missing rate shows 0 stars. A present one is cut to a whole number by
                // intValue, so 3.7 shows as 3.
                fragment.courierRatingBar.setRating(feedback.getDelivererRate() != null
                        ? feedback.getDelivererRate().intValue() : 0.0F);
                fragment.orderRatingBar.setRating(feedback.getOrderRate() != null
                        ? feedback.getOrderRate().intValue() : 0.0F);
            }
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
