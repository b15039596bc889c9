/*
 * Shows a delivered order's summary. On success it stores the OrderInfo on OrderDeliveredFragment,
 * then fills in the delivery date and the formatted revenue. A failed response is ignored.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import app.util.AppUtils;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.OrderDeliveredFragment;
import com.fenlerel.presenter.OrderDeliveredPresenter;

import java.text.SimpleDateFormat;

public final class OrderDeliveredCallback implements SuccessHandler {

    public final OrderDeliveredPresenter presenter;

    public OrderDeliveredCallback(OrderDeliveredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            OrderInfo data = (OrderInfo) response.getData();
            OrderDeliveredFragment fragment = (OrderDeliveredFragment) presenter.view;
            fragment.orderInfo = data;
            // The order line's creation date is shown as a two-digit day, two-digit month and
            // four-digit year, separated by dots.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            fragment.tvDeliveryDate.setText(format.format(fragment.orderInfo.getLine().getCreationDate()));
            // Both texts read fragment.orderInfo, which was set to the new data just above.
            fragment.tvTotalAmount.setText(AppUtils.formatPrice(fragment.orderInfo.getRevenue()));
        }
    }
}
