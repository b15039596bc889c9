/*
 * Adjust deeplink callback shared as one instance. It returns whether DeepLinkHandler can handle
 * the received URI, and that result tells the Adjust SDK whether to open the link itself.
 */
package app.common;

import android.net.Uri;

import app.deeplink.DeepLinkHandler;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.fenlerel.common.BaseApplication;

/**
 * When deeplink received intercept it.
 */

public final class DeeplinkListener implements OnDeeplinkResponseListener {

    public static final DeeplinkListener INSTANCE = new DeeplinkListener();

    @Override public boolean launchReceivedDeeplink(Uri uri) {
        BaseApplication application = BaseApplication.instance;
        return DeepLinkHandler.getInstance().canHandle(uri);
    }
}
