/*
 * RxJava Action that, when run, records one user's registration in two analytics sinks: first the
 * sign_up event through the hub's session tracker, then a Facebook registration event built from
 * the same parameters.
 */
package app.core.session;

import android.os.Bundle;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.response.user.User;

import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.analytics.events.CartManager;

import io.reactivex.functions.Action;

public final class RegisterEventTask implements Action {

    public final CartManager analyticsHub;
    public final User user;

    /**
     * Sends sign_up to Firebase, then the completed registration to Facebook.
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        Bundle registerParams = new Bundle();
        registerParams.putString("id", String.valueOf(this.user.getId()));
        analyticsLogger.logEvent("sign_up", registerParams);

        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        // The Facebook event starts from the sign_up bundle, reshaped by flattenBundle, so both
        // sinks carry the same user id.
        Bundle eventParams = facebook.flattenBundle(registerParams);
        // The timestamp is added to eventParams before it is handed to the SDK.
        facebook.addTimestamp(eventParams);
        // Sent through the application-wide static SDK handle rather than through the hub.
        BaseApplication.facebookSdk.logEvent("fb_mobile_complete_registration", eventParams);
    }

    public RegisterEventTask(CartManager analyticsHub, User user) {
        super();
        this.analyticsHub = analyticsHub;
        this.user = user;
    }
}
