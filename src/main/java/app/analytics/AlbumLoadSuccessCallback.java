/*
 * Success handler for an album load that casts the result to AppResponse and, only when the
 * response reports success, passes its data as a list to AppUtils.applyStatePack.
 */
package app.analytics;

import com.fenlerel.data.AppResponse;

import app.network2.SuccessHandler;
import app.util.AppUtils;

import java.util.List;

public final class AlbumLoadSuccessCallback implements SuccessHandler {

    public final SubscriptionHolder album;

    public AlbumLoadSuccessCallback(SubscriptionHolder album) {
        this.album = album;
    }

    @Override
    public final void onSuccess(Object object) {
        AppResponse response = (AppResponse) object;
        if (response.getSuccessful()) {
            AppUtils.applyStatePack((List) response.getData());
        }
    }
}
