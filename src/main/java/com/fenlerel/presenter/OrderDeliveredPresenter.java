/*
 * Stores the OrderDeliveredView and nothing else; it has no lifecycle callbacks and makes no
 * requests.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.LifecycleObserver;

import app.core.view.OrderDeliveredView;

public class OrderDeliveredPresenter implements LifecycleObserver {

    public OrderDeliveredView view;

    public OrderDeliveredPresenter(OrderDeliveredView view) {
        this.view = view;
    }
}
