package app.analytics.events;

import android.util.Log;

import r.a.a_2;

import io.reactivex.functions.Consumer;

public final class AnalyticsErrorHandler implements Consumer {

    public final CartManager analyticsHub;

    /**
     * Logs a fixed message, then hands the error on.
     */
    @Override
    public final void accept(Object error) {
        Log.i("ANALYTICS", "Event sending failed!");
        // Casts to Throwable; any other argument throws ClassCastException.
        a_2.b((Throwable) error);
    }

    public AnalyticsErrorHandler(CartManager analyticsHub) {
        super();
        this.analyticsHub = analyticsHub;
    }
}
