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

import h.a.h0.a_2;
import h.a.z.c_2;

import java.util.concurrent.TimeUnit;

public class NewAddressPresenter implements LifecycleObserver {

    public NewAddressView view;
    public a_2<LatLng> searchSubject;
    public c_2 suggestionsSubscription;
    public c_2 pendingRequest;

    /**
     * Registers itself on the view's lifecycle, so the view must be a LifecycleOwner or the cast
     * throws.
     */
    public NewAddressPresenter(NewAddressView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);

        searchSubject = new a_2<>();
        // Positions pushed into searchSubject wait 500 ms of quiet before a lookup. switchMap
        // drops results from older lookups, so only the latest position reaches the view.
        suggestionsSubscription = searchSubject
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(h.a.g0.a_2.c)
                .switchMap(new LatLngMapper(this))
                .observeOn(h.a.y.a.a_2.a())
                .subscribe(new NewAddressLocationCallback(this), r.a.a_2::b);
    }

    /**
     * The view must be an AddNewAddressFragment. Cancels any in-flight request and clears it.
     */
    public final void closeAndClear() {
        ((AddNewAddressFragment) view).hideProgressBar();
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
        // Dropped so that nothing more can be pushed after destroy.
        searchSubject = null;
    }
}
