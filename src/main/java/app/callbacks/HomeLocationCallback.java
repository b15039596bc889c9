/*
 * Receives location results for the home screen and turns the newest fix into app state: the
 * activity's currentLatLng, two static fields in AppUtils and, when a user is set, a delivery
 * address request whose subscription joins the presenter's disposables. Every fix ends with a bus
 * post tagged TAG_CURRENT_LOCATION_CHANGED, whatever the user state.
 */
package app.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.presenter.HomeActivityPresenter;

import app.callbacks2.HomeActivityErrorLogger;
import app.callbacks2.HomeAddressListCallback;
import app.network.services.LocationServiceProvider;
import app.network2.LoadingManager;
import app.request.CurrentLocationChangedEvent;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * Stores each location update, reloads the delivery addresses for a known user and posts the new location.
 */
public class HomeLocationCallback extends LocationCallback {

    public final HomeActivity activity;

    public HomeLocationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // Only the most recent fix in the batch is used; older fixes delivered in the same result
        // are dropped.
        final Location location = locationResult.getLastLocation();
        activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Latitude goes to defaultScale and longitude to defaultOffset, and both are overwritten
        // on every update.
        AppUtils.defaultScale = activity.currentLatLng.latitude;
        AppUtils.defaultOffset = activity.currentLatLng.longitude;

        if (activity.user != null) {
            HomeActivityPresenter presenter = activity.presenter;
            Disposable disposable = LoadingManager.getInstance().subscribeWithoutDialog(
              LocationServiceProvider.getInstance().locationService.getDeliveryAddressesByLocation(location.getLatitude(),
                location.getLongitude()),
              new HomeAddressListCallback(presenter), new HomeActivityErrorLogger(presenter));
            presenter.disposables.add(disposable);
        }

        // Posted after the address request is started, with currentLatLng already holding this
        // fix.
        AppUtils.getBus().post("TAG_CURRENT_LOCATION_CHANGED", new CurrentLocationChangedEvent(activity.currentLatLng));
    }
}
