/*
 * RxJava Consumer for failed analytics actions: it logs a fixed info message under the "ANALYTICS"
 * tag, then passes the error, cast to Throwable, to Timber.e.
 */
package app.analytics.events;

import android.util.Log;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class AnalyticsErrorHandler implements Consumer {

    public final CartManager analyticsHub;

    @Override
    public final void accept(Object error) {
        Log.i("ANALYTICS", "Event sending failed!");
        Timber.e((Throwable) error);
    }

    public AnalyticsErrorHandler(CartManager analyticsHub) {
        super();
        this.analyticsHub = analyticsHub;
    }
}
