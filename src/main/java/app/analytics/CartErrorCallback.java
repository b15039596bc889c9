/*
 * Error handler for cart requests that logs the throwable through Timber and takes no other
 * action.
 */
package app.analytics;

import app.network2.ErrorHandler;

public final class CartErrorCallback implements ErrorHandler {

    public final CartSyncManager repository;

    public CartErrorCallback(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void onError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
