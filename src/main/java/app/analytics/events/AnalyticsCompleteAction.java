package app.analytics.events;

import android.util.Log;

import io.reactivex.functions.Action;

public final class AnalyticsCompleteAction implements Action {

    public final CartManager analyticsHub;

    /**
     * Logs a fixed message once an event has been sent.
     */
    @Override
    public final void run() {
        Log.i("ANALYTICS", "Event sent!");
    }

    public AnalyticsCompleteAction(CartManager analyticsHub) {
        super();
        this.analyticsHub = analyticsHub;
    }
}
