package com.fenlerel.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for Google Maps' MapView, which needs Google Play services and can't draw under
 * Robolectric: the view stays a plain empty frame, its lifecycle calls do nothing, and
 * getMapAsync hands the app (on the main looper, as the real view does once the map is loaded) a
 * GoogleMap backed by a {@link StandInMap}, one per view. Tests read it with
 * {@code StandInMap.of(googleMap)} or {@code ((ShadowMapView) Shadow.extract(mapView)).map}.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    public StandInMap map;

    @Implementation
    protected void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            StandInMap.installFactories();
            map = new StandInMap();
        }
        final GoogleMap googleMap = map.googleMap;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Implementation
    protected void onEnterAmbient(Bundle ambientDetails) {
    }

    @Implementation
    protected void onExitAmbient() {
    }
}
