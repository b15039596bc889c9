/*
 * Fetches pages of order history and renders them into OrderListFragment, editing its list,
 * empty-state layout and adapter directly, so the view must be that fragment. Page 0 builds a
 * fresh OrderHistoryAdapter; later pages append to it and drive its load-more footer. A page of
 * fewer than 20 orders is taken as the last, whatever pageSize was requested. Quiet calls are
 * tracked and cleared on ON_DESTROY.
 */
package com.fenlerel.presenter;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.OrderListFragment;

import app.listing.OrderHistoryAdapter;
import app.masterpass.cards.LoadMoreFooter;
import app.network2.LoadingManager;
import app.network.services.OrderServiceProvider;
import app.listeners.OrderListLoadMore;
import app.callbacks2.OrderListPageCallback;
import app.callbacks2.OrderListRefreshCallback;
import app.core.view.OrderListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class OrderListPresenter implements LifecycleObserver {

    public OrderListView view;
    public CompositeDisposable disposables;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    /**
     * With defaultLoading the call goes through subscribeWithLoading untracked; otherwise it goes through
     * subscribeQuiet and is added to disposables.
     */
    public void loadOrders(Integer mode, Integer page, Integer pageSize, boolean defaultLoading) {
        if (defaultLoading) {
            LoadingManager.getInstance().subscribeWithLoading(OrderServiceProvider.getInstance().orderService.getOrders(mode, page, pageSize), new OrderListPageCallback(this, page));
        } else {
            disposables.add(LoadingManager.getInstance().subscribeQuiet(OrderServiceProvider.getInstance().orderService.getOrders(mode, page, pageSize), new OrderListRefreshCallback(this, page)));
        }
    }

    public final void showOrders(AppResponse<List<OrderInfo>> response, Integer page) {
        // page is unboxed in the comparisons below, so it must not be null, and a successful
        // response must carry a non-null list.
        List<OrderInfo> orders = response.getData();
        if (response.getSuccessful()) {
            // Later pages need the adapter built by an earlier page 0. For example, page 2 with 12
            // orders is appended, marked complete and then ended because 12 < 20.
            if (page != 0) {
                ((OrderListFragment) view).ordersLoader.addData(orders);
                ((OrderListFragment) view).ordersLoader.loadMoreComplete();
                if (orders.size() < 20) {
                    ((OrderListFragment) view).ordersLoader.loadMoreEnd();
                }
            } else {
                if (!orders.isEmpty()) {
                    ((OrderListFragment) view).rvOrders.setVisibility(View.VISIBLE);
                    ((OrderListFragment) view).noOrdersLayout.setVisibility(View.GONE);

                    ((OrderListFragment) view).ordersLoader = new OrderHistoryAdapter(orders, ((OrderListFragment) view).getContext(), ((OrderListFragment) view).listCallback);
                    // Load-more is wired only when the first page is full: 25 orders turn it on,
                    // while 7 orders leave the list without a footer.
                    if (orders.size() >= 20) {
                        ((OrderListFragment) view).ordersLoader.setEnableLoadMore(true);
                        com.chad.library.adapter.base.BaseQuickAdapter adapter = ((OrderListFragment) view).ordersLoader;
                        adapter.setLoadMoreView(new LoadMoreFooter());
                        adapter.setOnLoadMoreListener(new OrderListLoadMore((OrderListFragment) view), ((OrderListFragment) view).rvOrders);
                    }
                    ((OrderListFragment) view).rvOrders.setAdapter(((OrderListFragment) view).ordersLoader);
                } else {
                    ((OrderListFragment) view).rvOrders.setVisibility(View.GONE);
                    ((OrderListFragment) view).noOrdersLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A failed first page shows the empty state; a failed later page marks the footer's
            // load as failed.
            if (page == 0) {
                ((OrderListFragment) view).rvOrders.setVisibility(View.GONE);
                ((OrderListFragment) view).noOrdersLayout.setVisibility(View.VISIBLE);
            } else {
                ((OrderListFragment) view).ordersLoader.loadMoreFail();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // clear disposes the tracked quiet calls; untracked dialog calls are not affected.
        disposables.clear();
    }
}
