package com.fenlerel.support;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services check: answers that Play services are
 * installed and up to date, as on a phone that has them (Robolectric's device has none, so the
 * app would skip everything it sends to Google, e.g. Firebase Analytics). Use together with
 * {@link ShadowFirebaseAnalytics} in @Config(shadows=...) where a test checks what the app sends.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
