/*
 * Builds, once per instance, what is needed to check device location settings. These are a
 * LocationManager, a Play services SettingsClient, a LocationRequest and a LocationSettingsRequest
 * wrapping that request. BaseApplication.instance must already be set before construction, or the
 * context calls fail.
 */
package app.util2;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.fenlerel.common.BaseApplication;

public class LocationHelper {

    public static LocationHelper instance;
    public Context context;
    public LocationManager locationManager;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;

    public LocationHelper() {
        this.context = BaseApplication.instance;
        this.locationManager = (LocationManager) this.context.getSystemService("location");
        this.settingsClient = LocationServices.getSettingsClient(this.context);

        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(100);
        // Intervals are in milliseconds. Updates are requested about every 30 s, but accepted no
        // more often than every 6 s.
        this.locationRequest.setInterval(30000L);
        this.locationRequest.setFastestInterval(6000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest);
        // Marks location as required for this check, which changes how the settings resolution
        // dialog is presented.
        builder.setAlwaysShow(true);
        this.settingsRequest = builder.build();
    }

    public interface LocationCallback2 {
        // Marker interface used by LocationSettingsSuccessListener
    }
}
