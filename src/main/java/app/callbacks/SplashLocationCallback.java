/*
 * Receives location results during the splash screen. The newest fix becomes the activity's
 * currentLocation and the two static defaults in AppUtils. If the device has a network, the state
 * items request then starts, bound to the presenter's update and retry callbacks, and its
 * subscription is kept in the presenter's disposables set. With no network a toast is shown
 * instead.
 */
package app.callbacks;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.presenter.SplashPresenter;

import app.callbacks2.SplashRetryCallback;
import app.callbacks2.SplashUpdateCallback;
import app.network.services.StateServiceProvider;
import app.network2.LoadingManager;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * Stores each location update and loads the state items while a network connection is available.
 */
public class SplashLocationCallback extends LocationCallback {

    public final SplashActivity activity;

    public SplashLocationCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // Only the newest fix in the batch is kept.
        final Location location = locationResult.getLastLocation();
        activity.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        AppUtils.defaultScale = activity.currentLocation.latitude;
        AppUtils.defaultOffset = activity.currentLocation.longitude;

        SplashPresenter presenter = activity.presenter;
        // The application context is used to get the system service, and a null manager is handled
        // as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) presenter.context.getApplicationContext()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }

        // A connection that is still being set up counts as available.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // Only requests while no other subscription is held
            if (presenter.disposables.size() == 0) {
                LoadingManager loadingManager = LoadingManager.getInstance();
                // The shared provider is created on first use and reused after that.
                if (StateServiceProvider.instance == null) {
                    StateServiceProvider.instance = new StateServiceProvider();
                }
                Disposable disposable = loadingManager.subscribeWithoutDialog(StateServiceProvider.instance.stateService.getStateItems(),
                  new SplashUpdateCallback(presenter), new SplashRetryCallback(presenter));
                presenter.disposables.add(disposable);
            }
        } else {
            // Shown for each fix that arrives offline, so it can repeat with every update.
            Toast.makeText(presenter.context, "İnternet bağlantınızı kontrol ediniz!", Toast.LENGTH_LONG).show();
        }
    }
}
