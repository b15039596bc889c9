/*
 * Shared callback for tab recommendation data that is passed as a SegmentifyCallback through its
 * INSTANCE singleton.
 */
package app.analytics;

import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

public final class TabRecommendationsCallback implements SegmentifyCallback {

    public static final TabRecommendationsCallback INSTANCE = new TabRecommendationsCallback();

    @Override
    public final void onDataLoaded(Object object) {
        // The loaded list is not used.
    }
}
