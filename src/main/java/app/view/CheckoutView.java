package app.view;

import com.fenlerel.data.model.response.order.OrderInfo;

/**
 * The checkout screen (CheckoutPaymentFragment) for SchedulerViewBinding; the presenter's callbacks
 * cast the view to the screen class for the rest.
 */
public interface CheckoutView {
    void onOrderPlaced(OrderInfo orderInfo);
}
