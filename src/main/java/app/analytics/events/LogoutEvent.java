/*
 * Sends a Firebase logout event with empty parameters when run as an RxJava Action.
 */
package app.analytics.events;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;

import io.reactivex.functions.Action;

public final class LogoutEvent implements Action {

    /**
     * Holds the tracker itself rather than a hub, unlike the other events.
     */
    public final AnalyticsTracker tracker;

    /**
     * Sends logout to Firebase.
     */
    @Override
    public final void run() {
        this.tracker.logEvent("logout", new Bundle());
    }

    public LogoutEvent(AnalyticsTracker tracker) {
        super();
        this.tracker = tracker;
    }
}
