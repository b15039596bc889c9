/*
 * Loads a page of orders for the profile screen and hands them to ProfileFragment. The dialog path
 * reports errors through OrderHistoryErrorCallback and is not tracked. The quiet path is added to
 * disposables, which ON_DESTROY clears.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.ProfileFragment;

import app.network2.LoadingManager;
import app.network.services.OrderServiceProvider;
import app.callbacks2.OrderHistoryErrorCallback;
import app.callbacks2.ProfileResponseCallback;
import app.callbacks2.ProfileOrdersDialogCallback;
import app.core.view.ProfileFragmentView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenter implements LifecycleObserver {

    public ProfileFragmentView view;

    /**
     * Final, so one composite lives as long as the presenter; using clear rather than dispose
     * keeps it usable.
     */
    public final CompositeDisposable disposables;

    public ProfilePresenter(ProfileFragmentView view) {
        this.view = view;
        ((LifecycleOwner)view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    public void loadOrders(Integer mode, Integer page, Integer pageSize, boolean defaultLoading) {
        if (defaultLoading) {
            LoadingManager.getInstance().subscribeWithDialog(OrderServiceProvider.getInstance().orderService.getOrders(mode, page, pageSize), new ProfileOrdersDialogCallback(this, page), new OrderHistoryErrorCallback(this));
        } else {
            disposables.add(LoadingManager.getInstance().subscribeQuiet(OrderServiceProvider.getInstance().orderService.getOrders(mode, page, pageSize), new ProfileResponseCallback(this, page)));
        }
    }

    public final void showOrders(AppResponse response) {
        List<OrderInfo> orders = (List<OrderInfo>) response.getData();
        // A failed response is shown as an empty list, so the fragment never sees a failure, only
        // no orders. On success the data is cast without a check and passed on as the response
        // holds it.
        if (!response.getSuccessful()) {
            orders = new ArrayList<>();
        }
        ((ProfileFragment)view).showOrders(orders);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.clear();
    }
}
