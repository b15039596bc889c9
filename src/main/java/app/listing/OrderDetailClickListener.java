/*
 * Opens the detail screen for one order as an overlay on the home activity. It reaches the
 * activity through the order list's listener and that listener's fragment.
 */
package app.listing;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.OrderDetailFragment;

import app.common.ActivityHost;
import app.listeners.ProfileDialogListener;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final OrderInfo order;
    public final OrderListAdapter adapter;

    public OrderDetailClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        OrderListAdapter adapter = this.adapter;
        OrderInfo order = this.order;
        // The listener is cast without a null check, so it must be set and must be a
        // ProfileDialogListener; the fragment's homeActivity must be a HomeActivity.
        BaseFragment parent = ((ProfileDialogListener) adapter.listener).fragment;
        ActivityHost host = parent.homeActivity;

        OrderDetailFragment fragment = OrderDetailFragment.newInstance(order, Boolean.FALSE);
        ((HomeActivity) host).showOverlayFragment(fragment);

    }

}
