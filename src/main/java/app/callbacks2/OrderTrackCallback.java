/*
 * Updates the home screen's active-order card from a tracking reply for the first order in the
 * fragment's list. A status change is broadcast, shown on the card and written back into that
 * order. The status ordinal then picks the card update: showing an ETA, or stopping polling,
 * clearing the list and reloading active orders, plus opening the delivered overlay in one case.
 * Failed replies are ignored.
 */
package app.callbacks2;

import android.os.Bundle;

import app.common.ActivityHost;
import app.common.OrderStatus;
import app.network2.SuccessHandler;
import app.request.OrderStatusChangedEvent;
import app.util.AppUtils;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OrderTrackResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.OrderDeliveredFragment;

public final class OrderTrackCallback implements SuccessHandler {
    public final HomePresenter presenter;

        public OrderTrackCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HomePresenter homePresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            OrderTrackResponse orderTrackResponse = (OrderTrackResponse) appResponse.getData();
            HomeFragment homeFragment = (HomeFragment) homePresenter.view;
            OrderStatus deliveryStatus = orderTrackResponse.getDeliveryStatus();
            // orderInfos must not be empty; an empty list throws IndexOutOfBoundsException here.
            OrderInfo orderInfo = homeFragment.orderInfos.get(0);
            if (!deliveryStatus.equals(orderInfo.getLine().getDeliveryStatus())) {
                AppUtils.getBus().post("TAG_ORDER_STATUS_CHANGED", new OrderStatusChangedEvent());
                homeFragment.orderStatusTextView.setText(deliveryStatus.getLabel(homeFragment.requireContext()));
                orderInfo.getLine().setDeliveryStatus(deliveryStatus.toString());
            }
            int ordinal = deliveryStatus.ordinal();
            // Ordinal 0 and ordinal 3 both stop ETA polling, clear the cached orders and reload
            // them. Any ordinal other than 0, 2 and 3 leaves the card as it is.
            if (ordinal != 0) {
                if (ordinal == 2) {
                    // Shows the ETA with a fixed text suffix; for example, an eta of 12 renders as
                    // "12 dakika".
                    homeFragment.orderDateTextView.setText(orderTrackResponse.getEta() + " dakika");
                    homeFragment.orderStatusImageView.setImageResource(R.drawable.ic_order_in_delivery);
                } else if (ordinal == 3) {
                    // The list is cleared before loadActiveOrders rebuilds it. The overlay still
                    // gets the id from orderInfo, which was read before the clear.
                    homeFragment.cancelEtaPolling();
                    homeFragment.orderInfos.clear();
                    homeFragment.homePresenter.loadActiveOrders();
                    ActivityHost activityHost = homeFragment.homeActivity;
                    Long id = orderInfo.getLine().getId();
                    OrderDeliveredFragment orderDeliveredFragment = new OrderDeliveredFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("ARG_ORDER_INFO", id.longValue());
                    orderDeliveredFragment.setArguments(bundle);
                    ((HomeActivity) activityHost).showOverlayFragment(orderDeliveredFragment);
                }
            } else {
                homeFragment.cancelEtaPolling();
                homeFragment.orderInfos.clear();
                homeFragment.homePresenter.loadActiveOrders();
            }
        }
    }
}
