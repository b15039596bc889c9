/*
 * Shared callback for loaded product data that is handed to SDK calls as a SegmentifyCallback
 * through INSTANCE.
 */
package app.analytics;

import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

public final class ProductsCallback implements SegmentifyCallback {

    public static final ProductsCallback INSTANCE = new ProductsCallback();

    @Override
    public final void onDataLoaded(Object object) {
        // The loaded list is not used.
    }
}
