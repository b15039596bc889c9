/*
 * Identifies the signed-in user to every analytics sink when run as an RxJava Action. One bundle
 * of profile fields is logged to the AnalyticsTracker as identify and, flattened, to the Facebook
 * helper. Segmentify gets a login, and the platform analytics and the Facebook SDK get the user
 * id. Selected fields are also written one by one through logStringEvent. Missing dates and
 * district ids become empty strings rather than being left out.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.response.user.User;

import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.util2.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class IdentifyUserEvent implements Action {
    public final CartManager analyticsHub;
    public final User user;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        User currentUser = this.user;
        AnalyticsTracker analyticsLogger = hub.session;

        analyticsLogger.getClass();
        Bundle identifyParams = new Bundle();
        // The numeric id is turned into a string once and reused for the bundle, both user-id
        // setters and logStringEvent.
        String userId = String.valueOf(currentUser.getId());
        identifyParams.putString("id", userId);

        identifyParams.putString("first_name", currentUser.getFirstName());
        identifyParams.putString("last_name", currentUser.getLastName());
        identifyParams.putString("email", currentUser.getEmail());
        identifyParams.putString("gender", currentUser.getGender());
        identifyParams.putString("phone", currentUser.getPhoneNumber());
        String formattedDate;
        if (currentUser.getBirthdate() != null) {
            // Dates use Turkish-locale formats. A birthdate of 5 March 1990 gives "19900305", and
            // created_at adds the time, so 14:07:09 that day gives "19900305140709".
            formattedDate = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR")).format(currentUser.getBirthdate());
        } else {
            formattedDate = "";
        }
        identifyParams.putString("birthday", formattedDate);
        if (currentUser.getCreatedAt() != null) {
            formattedDate = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("tr", "TR")).format(currentUser.getCreatedAt());
        } else {
            formattedDate = "";
        }

        identifyParams.putString("created_at", formattedDate);

        // String.valueOf of either the id or "" yields the id text or an empty string, so the key
        // is always present.
        identifyParams.putString("district_id", String.valueOf(currentUser.getDistrictId() != null
                ? (Object) currentUser.getDistrictId()
                : ""));

        identifyParams.putString("district_name", currentUser.getFullDistrictName());

        identifyParams.putString("company", "Example Market");
        analyticsLogger.logEvent("identify", identifyParams);
        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        facebook.logEvent("identify", facebook.flattenBundle(identifyParams));
        analyticsLogger.bannerMapper.sendUserLogin(currentUser);
        // The user id is set on the object from getAnalytics only when Google Play is reported
        // available.
        if (AppUtils.isGooglePlayAvailable(BaseApplication.instance))
            BaseApplication.getAnalytics().setUserId(userId);
        AppEventsLogger.setUserID(userId);
        analyticsLogger.logStringEvent("id", userId);
        analyticsLogger.logStringEvent("company", "Example Market");
        // Gender goes through logStringEvent only when present, unlike the other fields, which
        // fall back to empty strings.
        if (currentUser.getGender() != null)
            analyticsLogger.logStringEvent("gender", currentUser.getGender());
        analyticsLogger.logStringEvent("birthday", currentUser.getBirthdate() != null
                ? new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR")).format(currentUser.getBirthdate()) : "");
        // The district name is lowercased with the Turkish locale, so "I" becomes the dotless "ı"
        // rather than "i".
        analyticsLogger.logStringEvent("district_name", currentUser.getFullDistrictName() != null ? currentUser.getFullDistrictName().toLowerCase(new Locale("tr", "TR")) : "");
        analyticsLogger.logStringEvent("district_id", currentUser.getDistrictId() != null
                ? "" + currentUser.getDistrictId()
                : "");

    }

    public IdentifyUserEvent(CartManager analyticsHub, User user) {
        super();
        this.analyticsHub = analyticsHub;
        this.user = user;
    }
}
