package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.view.RegisterView;

import h.a.z.b_2;

public class RegisterPresenter implements LifecycleObserver {

    public RegisterView view;
    public b_2 disposables;

    /**
     * Registers itself on the view's lifecycle, so the view must be a LifecycleOwner.
     */
    public RegisterPresenter(RegisterView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new b_2();
    }

    /**
     * Runs on ON_STOP of the view's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        disposables.d();
    }
}
