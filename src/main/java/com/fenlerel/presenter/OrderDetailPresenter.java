package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.network2.ErrorHandler;
import app.network2.LoadingManager;
import app.network.services.OrderServiceProvider;
import app.callbacks2.OrderDetailCallback;
import app.callbacks2.OrderDetailErrorCallback;
import app.callbacks2.OrderDetailTrackCallback;
import app.core.view.OrderDetailView;

import h.a.z.b_2;
import h.a.z.c_2;

import r.a.a_2;

/**
 * Registers itself on the view's lifecycle, so the view must be a LifecycleOwner.
 */
public class OrderDetailPresenter implements LifecycleObserver {

    public OrderDetailView view;
    public b_2 disposables;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);

        disposables = new b_2();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        disposables.d();
    }

    public void loadOrderDetail(Long orderId) {
        LoadingManager.getInstance().subscribeWithDialog(OrderServiceProvider.getInstance().api.getOrderDetail(orderId), new OrderDetailCallback(this), new OrderDetailErrorCallback(this));
    }

    /**
     * With showDialog the call runs behind a loading dialog. Without it, the call runs quietly and
     * is added to disposables.
     */
    public void trackOrder(Long orderId, boolean showDialog) {
        ErrorHandler errorHandler = a_2::b;
        if (showDialog) {
            LoadingManager.getInstance().subscribeWithDialog(OrderServiceProvider.getInstance().api.trackOrder(orderId), new OrderDetailTrackCallback(this), errorHandler);
        } else {
            c_2 call1 = LoadingManager.getInstance().subscribeWithoutDialog(OrderServiceProvider.getInstance().api.trackOrder(orderId), new OrderDetailTrackCallback(this), errorHandler);
            disposables.b(call1);
        }
    }
}
