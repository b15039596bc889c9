/*
 * Each requestLocationUpdates call builds a Location from the static latitude and longitude, read
 * at that moment, and posts one onLocationResult to the given looper, or to the main looper when
 * none is given. The returned task is already complete, so a test changes the two fields before
 * the request to move the fix.
 */
package com.fenlerel.support;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Stand-in for Google Play services' fused location provider, which can't run under Robolectric:
 * every location request is answered once with the fix set here, on the caller's looper.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    public static double latitude = 40.9903;
    public static double longitude = 29.0290;

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // The fix is copied here, so changing latitude or longitude later doesn't alter a result
        // that is already posted.
        final Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Posting instead of calling means the callback runs only after requestLocationUpdates has
        // returned and the looper is idled.
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        // No callback was ever registered, so there is nothing to drop; a result already posted
        // still arrives.
        return Tasks.forResult(null);
    }
}
