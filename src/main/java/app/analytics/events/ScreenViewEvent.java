/*
 * Records a screen view when run as an RxJava Action. It logs a screen_view event through the
 * Facebook helper with the screen name and class, sends an Adjust event with a screen type looked
 * up by name, and sends a Segmentify page view with the name and a null second argument. The
 * screen class goes only into the first bundle; the name drives all three calls.
 */
package app.analytics.events;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.screen.ScreenNames;

import io.reactivex.functions.Action;

import java.util.Map;

public final class ScreenViewEvent implements Action {

    public final CartManager analyticsHub;
    public final String screenName;
    public final String screenClass;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        String name = this.screenName;
        AnalyticsTracker analyticsLogger = hub.session;

        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        facebook.getClass();
        Bundle screenParams = new Bundle();
        // Keys carry the screen name and the screen class.
        screenParams.putString("screenName", name);
        screenParams.putString("screenClass", this.screenClass);
        facebook.logEvent("screen_view", screenParams);

        AnalyticsItemMapper mapper = analyticsLogger.productMapper;
        mapper.getClass();
        AdjustEvent event = new AdjustEvent("eeils7");
        // SCREEN_NAMES maps screen names to the screen_type values sent to Adjust, looked up by
        // the screen name as the key.
        Map<String, String> screenTypes = ScreenNames.SCREEN_NAMES;

        // Screens without an entry in ScreenNames.SCREEN_NAMES are reported with type "empty".
        String screenType = screenTypes.containsKey(name) ? screenTypes.get(name) :

                "empty";

        event.addPartnerParameter("screen_type", screenType);
        Adjust.trackEvent(event);

        analyticsLogger.bannerMapper.sendPageView(name, null);

    }

    public ScreenViewEvent(CartManager analyticsHub, String screenName,String screenClass) {
        super();
        this.analyticsHub = analyticsHub;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
