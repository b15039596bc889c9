/*
 * Registers on the view's lifecycle and clears its composite on every ON_STOP; clear rather than
 * dispose leaves it usable for calls added after the screen returns.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.view.RegisterView;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterPresenter implements LifecycleObserver {

    public RegisterView view;
    public CompositeDisposable disposables;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        disposables.clear();
    }
}
