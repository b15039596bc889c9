/*
 * RxJava Action that holds a hub and a user and, only when a subscriber calls run, logs one login
 * analytics event for that user through the hub's session tracker.
 */
package app.core.session;

import android.os.Bundle;

import com.fenlerel.data.model.response.user.User;

import app.analytics.events.CartManager;

import io.reactivex.functions.Action;

public final class LoginEventTask implements Action {

    public final CartManager analyticsHub;
    public final User user;

    /**
     * Sends login to Firebase with the user's id.
     */
    @Override
    public final void run() {
        Bundle loginParams = new Bundle();
        // The user must be non-null, or run fails here while reading its id.
        loginParams.putString("id", String.valueOf(this.user.getId()));
        this.analyticsHub.session.logEvent("login", loginParams);
    }

    public LoginEventTask(CartManager analyticsHub, User user) {
        super();
        this.analyticsHub = analyticsHub;
        this.user = user;
    }
}
