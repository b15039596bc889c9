/*
 * Loads and tracks one order for OrderDetailView. It registers itself on the view's lifecycle so
 * that silent tracking calls are dropped on ON_STOP. Dialog-backed calls are not kept here.
 */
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class OrderDetailPresenter implements LifecycleObserver {

    public OrderDetailView view;
    public CompositeDisposable disposables;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);

        disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // clear disposes the tracked calls but leaves the composite usable, so tracking can resume
        // after the screen starts again.
        disposables.clear();
    }

    public void loadOrderDetail(Long orderId) {
        LoadingManager.getInstance().subscribeWithDialog(OrderServiceProvider.getInstance().orderService.getOrderDetail(orderId), new OrderDetailCallback(this), new OrderDetailErrorCallback(this));
    }

    public void trackOrder(Long orderId, boolean showDialog) {
        ErrorHandler errorHandler = Timber::e;
        // With a dialog the call is not tracked; the silent call is added to disposables so
        // ON_STOP cancels it. Errors on both paths are only logged.
        if (showDialog) {
            LoadingManager.getInstance().subscribeWithDialog(OrderServiceProvider.getInstance().orderService.trackOrder(orderId), new OrderDetailTrackCallback(this), errorHandler);
        } else {
            Disposable trackOrderCall = LoadingManager.getInstance().subscribeWithoutDialog(OrderServiceProvider.getInstance().orderService.trackOrder(orderId), new OrderDetailTrackCallback(this), errorHandler);
            disposables.add(trackOrderCall);
        }
    }
}
