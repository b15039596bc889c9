/*
 * RxJava Action that keeps a banner and its slot position from construction and, once run, turns
 * them into a promotion item list logged through the hub's session tracker.
 */
package app.main.session;

import android.os.Bundle;

import com.fenlerel.data.model.response.Banner;

import app.analytics.AnalyticsTracker;
import app.analytics.events.CartManager;

import io.reactivex.functions.Action;

public final class TrackBannerClickAction implements Action {

    public final CartManager analyticsHub;
    public final Banner banner;
    public final int position;

    /**
     * Sends select_promotion to Firebase for a tapped home banner.
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        Bundle promotionParams = new Bundle();
        // buildBannerBundles turns the banner and its position into a list of item bundles, stored
        // under the items key.
        promotionParams.putParcelableArrayList("items", analyticsLogger.buildBannerBundles(this.banner, this.position, false));
        analyticsLogger.logEvent("select_promotion", promotionParams);
    }

    public TrackBannerClickAction(CartManager analyticsHub, Banner banner, int position) {
        super();
        this.analyticsHub = analyticsHub;
        this.banner = banner;
        this.position = position;
    }
}
