/*
 * Loads the current user for the splash screen. loadData subscribes to the user request without a
 * dialog, passing callbacks built with this presenter, and keeps the handle so ON_STOP can dispose
 * it. The constructor casts the view to LifecycleOwner, so the view must implement it.
 */
package com.fenlerel.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.callbacks2.SplashErrorCallback;
import app.callbacks2.SplashUserCallback;
import app.core.contract.SplashContract;
import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SplashPresenter implements LifecycleObserver {

    public CompositeDisposable disposables;
    public SplashContract view;
    public Context context;

    public SplashPresenter(Context context, SplashContract view) {
        this.view = view;
        this.context = context;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    public void loadData() {
        Disposable disposable = LoadingManager.getInstance()
                .subscribeWithoutDialog(UserServiceProvider.getInstance().getUser(),
                        new SplashUserCallback(this),
                        new SplashErrorCallback(this));
        disposables.add(disposable);
    }

    /**
     * Clearing on stop drops an unfinished user request, so its callbacks do not run. After a
     * restart, a new loadData call is needed to get the user.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        disposables.clear();
    }
}
