/*
 * Reports a search query when run as an RxJava Action: to the AnalyticsTracker as search, to the
 * Facebook SDK as fb_mobile_search, to Adjust with the term as a partner parameter, and to
 * Segmentify as a search page view. One bundle holds the term for the tracker and is then extended
 * with Facebook keys before being flattened and timestamped.
 */
package app.analytics.events;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.common.BaseApplication;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.SearchPageModel;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.analytics.SearchResponseCallback;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

public final class SearchEvent implements Action {
    public final CartManager analyticsHub;
    public final String query;


    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        String searchQuery = this.query;
        AnalyticsTracker analyticsLogger = hub.session;
        analyticsLogger.getClass();
        Bundle searchParams = new Bundle();
        searchParams.putString("search_term", searchQuery);

        analyticsLogger.logEvent("search", searchParams);
        FacebookAnalytics logger = analyticsLogger.firebaseLogger;
        logger.getClass();

        searchParams.putString("fb_content_type", "product");
        searchParams.putString("fb_search_string", searchQuery);
        // fb_success is always 1, whatever the search returns.
        searchParams.putInt("fb_success", 1);
        AppEventsLogger facebook = BaseApplication.facebookSdk;
        Bundle bundle = logger.flattenBundle(searchParams);

        logger.addTimestamp(bundle);


        // Unlike the cart and checkout events, this Facebook call passes no value, only the
        // parameters.
        facebook.logEvent("fb_mobile_search", bundle);

        AnalyticsItemMapper mapper = analyticsLogger.productMapper;
        mapper.getClass();
        AdjustEvent event = new AdjustEvent("65kmfq");

        event.addPartnerParameter("search_term", searchQuery);
        Adjust.trackEvent(event);
        SearchPageModel searchPage = analyticsLogger.bannerMapper.createSegmentifyObject(SearchPageModel.class);
        searchPage.setQuery(searchQuery);

        // SearchResponseCallback.INSTANCE receives Segmentify's response to the search page view.
        SearchResponseCallback searchResponseCallback = SearchResponseCallback.INSTANCE;
        SegmentifyManager.INSTANCE.sendSearchPageView(searchPage,searchResponseCallback);


    }

    public SearchEvent(CartManager analyticsHub, String query) {
        super();
        this.analyticsHub = analyticsHub;
        this.query = query;
    }
}
