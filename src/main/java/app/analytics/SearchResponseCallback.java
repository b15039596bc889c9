/*
 * Shared callback for search responses that is passed as a SegmentifyCallback through its INSTANCE
 * singleton field.
 */
package app.analytics;

import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

public final class SearchResponseCallback implements SegmentifyCallback {

    public static final SearchResponseCallback INSTANCE = new SearchResponseCallback();

    @Override
    public final void onDataLoaded(Object object) {
        // The search response is not used.
    }
}
