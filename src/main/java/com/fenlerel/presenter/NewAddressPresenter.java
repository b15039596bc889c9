/*
 * Turns map positions pushed into searchSubject into address suggestions for NewAddressView, and
 * tears this down on ON_DESTROY. The view must be a LifecycleOwner, since the constructor
 * registers on its lifecycle. It must also be an AddNewAddressFragment, since closeAndClear casts
 * it.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.fragment.AddNewAddressFragment;

import app.callbacks2.LatLngMapper;
import app.callbacks2.NewAddressLocationCallback;
import app.core.view.NewAddressView;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NewAddressPresenter implements LifecycleObserver {

    public NewAddressView view;
    public PublishSubject<LatLng> searchSubject;
    public Disposable suggestionsSubscription;
    public Disposable pendingRequest;

    public NewAddressPresenter(NewAddressView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);

        searchSubject = PublishSubject.create();
        // Positions are debounced by 500 ms and mapped on the IO scheduler by LatLngMapper with
        // switchMap, so only the newest lookup's result arrives. Results are delivered on the main
        // thread, and an error ends the subscription.
        suggestionsSubscription = searchSubject
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .switchMap(new LatLngMapper(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NewAddressLocationCallback(this), timber.log.Timber::e);
    }

    public final void closeAndClear() {
        ((AddNewAddressFragment) view).hideProgressBar();
        // pendingRequest is reset to null only when it was still active.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearDisposable() {
        closeAndClear();
        if (suggestionsSubscription != null) {
            if (!suggestionsSubscription.isDisposed()) {
                suggestionsSubscription.dispose();
            }
            suggestionsSubscription = null;
        }
        // After destroy searchSubject is null, so nothing may push into it.
        searchSubject = null;
    }
}
