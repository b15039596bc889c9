/*
 * Error handler for an album load that passes the throwable to Timber as an error log entry and
 * does nothing more.
 */
package app.analytics;

import app.network2.ErrorHandler;

public final class AlbumLoadErrorCallback implements ErrorHandler {

    public final SubscriptionHolder album;

    public AlbumLoadErrorCallback(SubscriptionHolder album) {
        this.album = album;
    }

    @Override
    public final void onError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
