/*
 * Passes a placed order to the checkout payment fragment when the order request succeeds.
 * Otherwise the fragment shows a general error message, and the response's error detail is not
 * displayed.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.network2.SuccessHandler;
import app.view.CheckoutView;

public final class OrderResponseCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public OrderResponseCallback(SchedulerViewBinding binding) {
        this.presenter = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        boolean successful = response.getSuccessful();
        CheckoutView view = presenter.view;
        if (successful) {
            // On success the data must be an OrderInfo; any other type fails the cast.
            OrderInfo data = (OrderInfo) response.getData();
            ((CheckoutPaymentFragment) view).onOrderPlaced(data);
        } else {
            ((BaseFragment) view).showGeneralError();
        }
    }
}
