/*
 * Base for activities that, on create, resume, restart and new intent, attach themselves to the
 * LoadingManager singleton and record their class in DeepLinkHandler. Both therefore follow
 * whichever activity came forward last. onResume also restarts the state-items request. It creates
 * the SubscriptionHolder and StateServiceProvider singletons if they are missing and disposes any
 * running subscription. It then stores a new subscription from subscribeWithoutDialog, whose
 * success and error callbacks both receive the same holder.
 */
package com.fenlerel.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AlbumLoadErrorCallback;
import app.analytics.AlbumLoadSuccessCallback;
import app.analytics.SubscriptionHolder;
import app.deeplink.DeepLinkHandler;
import app.network2.LoadingManager;
import app.network.services.StateServiceProvider;

import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {

    public final void registerCurrentActivity() {
        // The unchecked cast holds because getClass on an instance of a BaseActivity subclass
        // always returns that subclass.
        DeepLinkHandler.getInstance().activityClass = (Class<? extends BaseActivity>) getClass();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadingManager.getInstance().attachActivity(this);
        registerCurrentActivity();

        if (SubscriptionHolder.instance == null) {
            SubscriptionHolder.instance = new SubscriptionHolder();
        }
        SubscriptionHolder subscriptionHolder = SubscriptionHolder.instance;

        // Drop the previous state-items subscription before subscribing again
        Disposable subscription = subscriptionHolder.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscriptionHolder.subscription.dispose();
        }

        LoadingManager loadingManager = LoadingManager.getInstance();
        if (StateServiceProvider.instance == null) {
            StateServiceProvider.instance = new StateServiceProvider();
        }
        // The holder is a single shared instance, so resuming any activity ends the request
        // started by the previously resumed one and starts a fresh one.
        subscriptionHolder.subscription = loadingManager.subscribeWithoutDialog(
                StateServiceProvider.instance.stateService.getStateItems(),
                new AlbumLoadSuccessCallback(subscriptionHolder),
                new AlbumLoadErrorCallback(subscriptionHolder));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingManager.getInstance().attachActivity(this);
        registerCurrentActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoadingManager.getInstance().attachActivity(this);
        registerCurrentActivity();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LoadingManager.getInstance().attachActivity(this);
        registerCurrentActivity();
    }
}
