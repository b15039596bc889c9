/*
 * Splash screen that plays a Lottie animation while it obtains location permission, confirms
 * location is on and starts location updates, then opens HomeActivity once onUserLoaded is called
 * with a user. Two flags gate the updates: permissionGranted is set when settings are confirmed,
 * and animationRepeated is set when the animation repeats. Whichever of onLocationSettingsResult
 * or onAnimationRepeat sees both flags first starts the updates, and locationRequested keeps those
 * two paths from doing it twice. Refusing the permission or the settings finishes the activity.
 * Updates are removed in onPause and requested again in onResume.
 */
package com.fenlerel.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.R;
import com.fenlerel.common.BaseActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.presenter.SplashPresenter;

import app.analytics.MivetraTracker;
import app.callbacks.SplashInitCallback;
import app.callbacks.SplashLocationCallback;
import app.callbacks.SplashTaskCompleteListener;
import app.core.contract.SplashContract;
import app.network2.ApiClient;
import app.util2.LocationHelper;
import app.util2.LocationSettingsFailureListener;
import app.util2.LocationSettingsSuccessListener;
import app.util2.SharedPrefHandler;
import app.util.AppUtils;


public class SplashActivity extends BaseActivity implements SplashContract {
    public static final int DEFAULT_VALUE = 0;
    public boolean animationRepeated = false;
    /**
     * Sent to HomeActivity as the "currentLocation" extra. The shown methods only read it, so it
     * can still be null at that point.
     */
    public LatLng currentLocation;
    public boolean locationRequested;
    public LocationCallback locationCallback;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView lottieAnimationView;
    public boolean permissionGranted;
    public SplashPresenter presenter;

    public final void checkLocationSettings() {
        // LocationHelper is created lazily and then shared through its static instance.
        if (LocationHelper.instance == null) {
            LocationHelper.instance = new LocationHelper();
        }
        LocationHelper locationHelper = LocationHelper.instance;
        SplashInitCallback callback = new SplashInitCallback(this);
        // With the GPS provider on, the settings check is skipped and reported as success.
        // Otherwise the Play services settings client checks the request, and its success or
        // failure listener takes over.
        if (locationHelper.locationManager.isProviderEnabled("gps")) {
            callback.activity.onLocationSettingsResult(true);
        } else {
            locationHelper.settingsClient.checkLocationSettings(locationHelper.settingsRequest)
                    .addOnSuccessListener(this, new LocationSettingsSuccessListener(callback))
                    .addOnFailureListener(this, new LocationSettingsFailureListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 120 carries the answer to a location settings prompt, and RESULT_OK (-1)
        // counts as enabled.
        if (requestCode == 120) {
            onLocationSettingsResult(resultCode == -1);
        }
    }

    public void onLocationSettingsResult(boolean enabled) {
        if (enabled) {
            this.permissionGranted = true;
            // Updates wait for the animation to repeat. If it has not repeated yet,
            // onAnimationRepeat starts them instead.
            if (this.animationRepeated && !this.locationRequested) {
                initLocationUpdates();
            }
        } else {
            // Declining location settings ends the splash and, with it, the launch.
            finish();
        }
    }

    public final void initLocationUpdates() {
        // The flag is set before anything else so the repeat listener and the settings result
        // cannot both start updates.
        this.locationRequested = true;
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        this.locationCallback = new SplashLocationCallback(this);
        this.locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Interval is 300000 ms (5 minutes) and fastest interval 150000 ms (2.5 minutes). Priority
        // 100 is high accuracy.
        this.locationRequest.setInterval(300000L);
        this.locationRequest.setFastestInterval(150000L);
        this.locationRequest.setPriority(100);
        builder.addLocationRequest(this.locationRequest);
        startLocationUpdates();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.presenter = new SplashPresenter(this, this);
        // Phones are locked to portrait (1), while tablets keep any orientation.
        if (!BaseApplication.isTablet) {
            setRequestedOrientation(1);
        }
        // The stored "API_URL" preference sets the API base URL, with a fixed default when none is
        // saved.
        ApiClient.setBaseUrl(SharedPrefHandler.getInstance(this).preferences.getString("API_URL", "https://rest.store.example"));
        LottieAnimationView lottieAnimationView = this.lottieAnimationView;
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                SplashActivity splashActivity = SplashActivity.this;
                splashActivity.animationRepeated = true;
                if (splashActivity.permissionGranted && !splashActivity.locationRequested) {
                    splashActivity.initLocationUpdates();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        };
        lottieAnimationView.addAnimatorListener(listener);
        AppUtils.hideKeyboard(this);
        this.lottieAnimationView.setRepeatMode(1);
        this.lottieAnimationView.playAnimation();
        // Either location permission is enough. With neither, the system dialog is shown under
        // request code 100, and onRequestPermissionsResult handles the answer.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            checkLocationSettings();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 100);
        }
        MivetraTracker mivetraTracker = MivetraTracker.INSTANCE;
        mivetraTracker.mivetra.execute(this, null);
        mivetraTracker.mivetra.setPayloadTitle("title");
        mivetraTracker.mivetra.setPayloadBody("message");
        mivetraTracker.mivetra.setPayloadImage("imageUrl");
        // "launchUrl" is also the extra DeepLinkActivity reads as its link.
        mivetraTracker.mivetra.setPayloadLink("launchUrl");
    }

    @Override
    public void onPause() {
        super.onPause();
        FusedLocationProviderClient fusedLocationProviderClient = this.locationClient;
        if (fusedLocationProviderClient != null) {
            // Updates stop while paused, and onResume requests them again with the same request
            // and callback.
            fusedLocationProviderClient.removeLocationUpdates(this.locationCallback).addOnCompleteListener(this, SplashTaskCompleteListener.INSTANCE);
        }
    }

    public void onUserLoaded(User user) {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task, so back does not
        // return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("user", user);
        intent.putExtra("currentLocation", this.currentLocation);
        if (AppUtils.isGarantiPayUri(getIntent().getData())) {
            intent.setData(getIntent().getData());
        }
        this.lottieAnimationView.cancelAnimation();
        startActivity(intent);
        finish();
    }

    public final void startLocationUpdates() {
        // Nothing happens until initLocationUpdates has created the client, so an early onResume
        // is a no-op.
        if (this.locationClient == null) {
            return;
        }
        // Permission is checked again because it can be revoked while the activity is paused.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Results follow the requested order, fine then coarse. For example, {-1, 0} goes on to
        // checkLocationSettings. An empty array, as on a cancelled request, or two denials finish
        // the activity.
        if (i == 100) {
            // Either the fine or the coarse location permission is enough to go on.
            if (iArr.length <= 0 || (iArr[0] != 0 && (iArr.length <= 1 || iArr[1] != 0))) {
                finish();
            } else {
                checkLocationSettings();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning with both conditions met builds a fresh client and callback and requests
        // updates again. Unlike the other two paths, this one does not check locationRequested.
        if (this.permissionGranted && this.animationRepeated) {
            initLocationUpdates();
        }
    }
}
