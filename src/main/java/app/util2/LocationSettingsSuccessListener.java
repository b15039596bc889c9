/*
 * When the location-settings check succeeds, passes true to onLocationSettingsResult on the
 * activity held by the callback. With a null callback nothing happens.
 */
package app.util2;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks.SplashInitCallback;

public final class LocationSettingsSuccessListener implements OnSuccessListener {
    public final LocationHelper.LocationCallback2 callback;

    public LocationSettingsSuccessListener(LocationHelper.LocationCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        LocationHelper.LocationCallback2 callback = this.callback;
        LocationSettingsResponse response = (LocationSettingsResponse) o;
        // A non-null callback must be a SplashInitCallback, or the cast below throws.
        if (callback != null) {
            ((SplashInitCallback)callback).activity.onLocationSettingsResult(true);
        }
    }
}
