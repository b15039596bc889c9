/*
 * Sends one Firebase promotion-view event for a banner when run as an RxJava Action. The hub is
 * read only for its session tracker, which both builds the banner item bundles and logs the event.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.data.model.response.Banner;

import app.analytics.AnalyticsTracker;

import io.reactivex.functions.Action;

public final class BannerImpressionEvent implements Action {

    public final CartManager analyticsHub;
    public final Banner banner;
    public final int position;

    /**
     * Sends view_promotion to Firebase for a home banner shown at the given pager position.
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        Bundle promotionParams = new Bundle();
        // The item list goes under "items" as a parcelable array list. The position and the false
        // flag are passed to buildBannerBundles as given.
        promotionParams.putParcelableArrayList("items", analyticsLogger.buildBannerBundles(this.banner, this.position, false));
        analyticsLogger.logEvent("view_promotion", promotionParams);
    }

    public BannerImpressionEvent(CartManager analyticsHub, Banner banner, int position) {
        super();
        this.analyticsHub = analyticsHub;
        this.banner = banner;
        this.position = position;
    }
}
