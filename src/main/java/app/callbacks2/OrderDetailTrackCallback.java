/*
 * Refreshes the order detail screen from a live tracking reply. While the fragment is attached and
 * has a view, it updates the remaining-time row, replaces both map pins, fits the camera around
 * them, and refreshes the progress and status views. A status change restarts the countdown and is
 * broadcast. A delivered status also opens the delivered overlay, broadcasts delivery and cancels
 * the countdown. Failed replies are ignored.
 */
package app.callbacks2;

import android.os.Bundle;
import android.view.ViewGroup;

import app.common.ActivityHost;
import app.common.OrderStatus;
import app.network2.SuccessHandler;
import app.request.OrderDeliveredEvent;
import app.request.OrderStatusChangedEvent;
import app.util.AppUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OrderTrackResponse;
import com.fenlerel.fragment.OrderDeliveredFragment;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.presenter.OrderDetailPresenter;

public final class OrderDetailTrackCallback implements SuccessHandler {
    public final OrderDetailPresenter presenter;

        public OrderDetailTrackCallback(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        OrderDetailPresenter orderDetailPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            OrderTrackResponse orderTrackResponse = (OrderTrackResponse) appResponse.getData();
            OrderDetailFragment orderDetailFragment = (OrderDetailFragment) orderDetailPresenter.view;
            // A tracking reply can arrive after the fragment is detached or its view destroyed;
            // the reply is then dropped without touching any view.
            if (orderDetailFragment.isAdded() && orderDetailFragment.getView() != null) {
                ViewGroup viewGroup = orderDetailFragment.clRemainingTime;
                // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the row keeps its space but
                // hides when there is no shown ETA.
                int visibility = 4;
                if (orderTrackResponse.getShownEta() != null) {
                    visibility = 0;
                }
                viewGroup.setVisibility(visibility);
                orderDetailFragment.tvRemainingTime.setText(orderDetailFragment.getString(R.string.remaining_time_text, orderTrackResponse.getEta().toString()));
                // The comparison runs before orderStatus is overwritten on the next line. For
                // example, a stored IN_DELIVERY and a reply of DELIVERED give true.
                boolean statusChanged = !orderDetailFragment.orderStatus.equals(orderTrackResponse.getDeliveryStatus());
                orderDetailFragment.orderStatus = orderTrackResponse.getDeliveryStatus();
                Marker marker = orderDetailFragment.courierMarker;
                // Old pins are removed first so repeated replies do not pile up markers on the
                // map.
                if (marker != null) {
                    marker.remove();
                }
                Marker addressMarker = orderDetailFragment.addressMarker;
                if (addressMarker != null) {
                    addressMarker.remove();
                }
                LatLng latLng = new LatLng(orderTrackResponse.getDeliveryAddressLatitude(), orderTrackResponse.getDeliveryAddressLongitude());
                LatLng courierLatLng = new LatLng(orderTrackResponse.getCourierLatitude(), orderTrackResponse.getCourierLongitude());
                MarkerOptions icon = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_home));
                // courierMarker receives the home pin at the delivery address, and addressMarker
                // below receives the pin at the courier position. The removals above work on these
                // same fields.
                orderDetailFragment.courierMarker = orderDetailFragment.googleMap.addMarker(icon);
                // The pin at the courier position is a scooter while the just-stored status is
                // IN_DELIVERY, and a store icon otherwise.
                MarkerOptions courierPinOptions = new MarkerOptions().position(courierLatLng).icon(BitmapDescriptorFactory.fromResource(orderDetailFragment.orderStatus == OrderStatus.IN_DELIVERY ? R.drawable.ic_pin_scooter : R.drawable.ic_pin_store));
                orderDetailFragment.addressMarker = orderDetailFragment.googleMap.addMarker(courierPinOptions);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(orderDetailFragment.courierMarker.getPosition());
                builder.include(orderDetailFragment.addressMarker.getPosition());
                // The padding is a quarter of the map view height; for example, a map 800 px tall
                // gives 200 px around the two pins.
                CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(builder.build(), orderDetailFragment.mapView.getHeight() / 4);
                orderDetailFragment.googleMap.animateCamera(newLatLngBounds);
                orderDetailFragment.updateProgressViews();
                orderDetailFragment.updateOrderStatus();
                // Only a status change restarts the countdown and posts the event; repeated
                // replies with the same status do not.
                if (statusChanged) {
                    orderDetailFragment.startCountDown();
                    AppUtils.getBus().post("TAG_ORDER_STATUS_CHANGED", new OrderStatusChangedEvent());
                }
                // This is checked on every reply, not only on a change, so a repeated DELIVERED
                // reply opens the overlay and posts the event again.
                if (orderTrackResponse.getDeliveryStatus() == OrderStatus.DELIVERED) {
                    ActivityHost activityHost = orderDetailFragment.homeActivity;
                    Long id = orderDetailFragment.orderInfo.getLine().getId();
                    OrderDeliveredFragment orderDeliveredFragment = new OrderDeliveredFragment();
                    Bundle bundle = new Bundle();
                    // The overlay receives only the order id, under ARG_ORDER_INFO.
                    bundle.putLong("ARG_ORDER_INFO", id.longValue());
                    orderDeliveredFragment.setArguments(bundle);
                    ((HomeActivity) activityHost).showOverlayFragment(orderDeliveredFragment);
                    AppUtils.getBus().post("TAG_ORDER_DELIVERED", new OrderDeliveredEvent(orderDetailFragment.orderInfo.getLine().getId(), Boolean.TRUE));
                    orderDetailFragment.cancelCountDown();
                }
            }
        }
    }
}
