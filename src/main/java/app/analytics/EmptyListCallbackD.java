package app.analytics;

import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

/**
 * Stateless shared instance for the product view call, whose loaded data is ignored.
 */
public final class EmptyListCallbackD implements SegmentifyCallback {

    public static final EmptyListCallbackD INSTANCE = new EmptyListCallbackD();

    @Override
    public final void onDataLoaded(Object object) {
        // The product view response is not used.
    }
}
