/*
 * Loads more orders whenever the order list adapter asks for more items.
 */
package app.listeners;

import com.fenlerel.fragment.OrderListFragment;

public final class OrderListLoadMore implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final OrderListFragment fragment;

    public OrderListLoadMore(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // pageIndex grows by 20, the same number passed as the last numeric argument, before the
        // request is made. For example, 20 becomes 40.
        fragment.pageIndex = fragment.pageIndex + 20;
        fragment.presenter.loadOrders(12, fragment.pageIndex, 20, false);
    }
}
