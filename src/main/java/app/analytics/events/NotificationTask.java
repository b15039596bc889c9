/*
 * Sends a Firebase notification-opened event when run as an RxJava Action, reaching the tracker
 * through the hub's session.
 */
package app.analytics.events;

import android.os.Bundle;

import io.reactivex.functions.Action;

public final class NotificationTask implements Action {

    public final CartManager analyticsHub;
    public final String title;

    /**
     * Sends notification_opened to Firebase with the title of the tapped notification.
     */
    @Override
    public final void run() {
        Bundle notificationParams = new Bundle();
        // The title is put as given. Bundle accepts null, so a missing title is sent as a null
        // value.
        notificationParams.putString("title", this.title);
        this.analyticsHub.session.logEvent("notification_opened", notificationParams);
    }

    public NotificationTask(CartManager analyticsHub, String title) {
        super();
        this.analyticsHub = analyticsHub;
        this.title = title;
    }
}
