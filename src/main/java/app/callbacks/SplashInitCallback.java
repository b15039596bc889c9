/*
 * Holds a splash activity as a LocationHelper.LocationCallback2 and declares no methods of its
 * own.
 */
package app.callbacks;

import com.fenlerel.activity.SplashActivity;

import app.util2.LocationHelper;

public final class SplashInitCallback implements LocationHelper.LocationCallback2 {

    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
