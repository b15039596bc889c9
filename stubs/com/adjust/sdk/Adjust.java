// Stand-in for the Adjust Android SDK 4 (not served by the registry): takes the calls and keeps
// what the app hands over (the config, the tracked events, the opened urls) where a test can read
// it. Nothing is sent anywhere.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {

    public static AdjustConfig config;
    public static boolean enabled = true;
    public static boolean resumed;
    /**
     * The events tracked while enabled, in order.
     */
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<AdjustEvent>());
    public static final List<Uri> openedUrls = Collections.synchronizedList(new ArrayList<Uri>());

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void setEnabled(boolean enabled) {
        Adjust.enabled = enabled;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (enabled) {
            trackedEvents.add(event);
        }
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        openedUrls.add(url);
    }
}
