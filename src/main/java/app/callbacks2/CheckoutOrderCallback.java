/*
 * Ends the order-placing request on the checkout payment screen by routing the reply either to the
 * order-placed handler or to the fragment's error display.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import app.view.CheckoutView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.CheckoutPaymentFragment;

/**
 * A successful checkout hands the OrderInfo to onOrderPlaced. The presenter's view must be a
 * CheckoutPaymentFragment for that cast.
 */
public final class CheckoutOrderCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public CheckoutOrderCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        boolean successful = response.getSuccessful();
        CheckoutView view = presenter.view;
        if (successful) {
            OrderInfo data = (OrderInfo) response.getData();
            ((CheckoutPaymentFragment) view).onOrderPlaced(data);
        } else {
            // Only the detail text is shown, with no fallback to the error code, so a null detail
            // is passed on as it is.
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
