/*
 * Updates the home screen's active-order banner from the order list in a server reply. The reply's
 * success flag is never read; only its data decides the path. A null list leaves the screen
 * untouched. An empty list hides the banner and cancels ETA polling. A non-empty list is stored on
 * the fragment, flags this banner visible and the rate-review banner hidden, fills the status and
 * date from the first order, and starts tracking.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import app.network2.SuccessHandler;

import com.fenlerel.R;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.List;

public final class ActiveOrderCallback implements SuccessHandler {
    public final HomePresenter presenter;

    public ActiveOrderCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        HomePresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        List data = (List) response.getData();
        // A null payload changes no flag and no view.
        if (data == null) {
            return;
        }
        boolean empty = data.isEmpty();
        HomeFragment fragment = (HomeFragment) presenter.view;
        if (empty) {
            fragment.activeOrderVisible = Boolean.FALSE;
            fragment.activeOrderLayout.setVisibility(View.GONE);
            fragment.cancelEtaPolling();
        } else {
            fragment.orderInfos = data;
            fragment.activeOrderVisible = Boolean.TRUE;
            // Only one of the two banner flags is true after this; ReviewStatusCallback sets the
            // opposite pair.
            fragment.rateReviewVisible = Boolean.FALSE;
            // The layout becomes visible only while the sheet is collapsed. The texts below are
            // updated either way.
            if (fragment.innerBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                fragment.activeOrderLayout.setVisibility(View.VISIBLE);
            }
            fragment.orderStatusImageView.setImageResource(R.drawable.ic_order_preparating);
            // Only the first order in the list drives the status label and the date, even when
            // several orders are returned.
            fragment.orderStatusTextView.setText(((OrderInfo) data.get(0)).getLine().getDeliveryStatus()
                    .getLabel(fragment.requireContext()));
            // The pattern gives a two-digit day and month and a four-digit year separated by dots,
            // using the default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            fragment.orderDateTextView.setText(format.format(((OrderInfo) data.get(0)).getLine().getCreationDate()));
            // Tracking starts on every non-empty reply, after the texts above are set.
            fragment.startOrderTracking();
        }
    }
}
