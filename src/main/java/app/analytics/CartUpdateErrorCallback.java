package app.analytics;

import app.analytics.events.CartErrorEvent;
import app.analytics.events.CartManager;
import app.request.ProductRequest;
import app.network2.ErrorHandler;

public final class CartUpdateErrorCallback implements ErrorHandler {

    public final CartSyncManager repository;

    public CartUpdateErrorCallback(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void onError(Throwable throwable) {
        // After the error is handed on, the last recorded change is reported to the analytics
        // session as a CartErrorEvent.
        timber.log.Timber.e(throwable);
        CartManager dataManager = repository.analyticsDispatcher;
        ProductRequest lastChange = repository.pendingChange;
        dataManager.subscribe(io.reactivex.Completable.fromAction(new CartErrorEvent(dataManager, lastChange)));
    }
}
