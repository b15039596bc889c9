package app.analytics;

import android.content.Context;

import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

/**
 * Shared callback for Segmentify page views, whose loaded data is ignored, and the lookup of a
 * string resource id by name.
 */
public final class PageSource implements SegmentifyCallback {

    public static final PageSource source = new PageSource();

    @Override
    public final void onDataLoaded(Object object) {
        // The page view response is not used.
    }

    /**
     * Returns 0 when the app has no string with that name.
     */
    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
