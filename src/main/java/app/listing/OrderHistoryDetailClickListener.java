/*
 * Opens the order detail overlay for the tapped order, reaching HomeActivity through the fragment
 * held by the adapter's callback.
 */
package app.listing;

import android.view.View;

public final class OrderHistoryDetailClickListener implements View.OnClickListener {
    public final com.fenlerel.data.model.response.order.OrderInfo order;
    public final app.listing.OrderHistoryAdapter adapter;

    public OrderHistoryDetailClickListener(app.listing.OrderHistoryAdapter adapter, com.fenlerel.data.model.response.order.OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.OrderHistoryAdapter adapter = this.adapter;
        com.fenlerel.data.model.response.order.OrderInfo order = this.order;
        app.listing.OrderHistoryAdapter.OrderListCallback callback = adapter.callback;
        // The callback must be an OrderListHolder and the fragment's homeActivity a HomeActivity;
        // otherwise a cast throws ClassCastException.
        com.fenlerel.common.BaseFragment fragment = ((com.fenlerel.fragment.OrderListFragment.OrderListHolder) callback).fragment;
        ((com.fenlerel.activity.HomeActivity) fragment.homeActivity).showOverlayFragment(com.fenlerel.fragment.OrderDetailFragment.newInstance(order, Boolean.FALSE));
    }
}
