/*
 * Sets up the map on the add-new-address screen once it is ready. It stores the map on the
 * fragment and applies a raw map style. It then picks a start point, and only when one is found
 * does it attach the camera move listener and zoom the camera there.
 */
package app.listeners;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import app.common.CartOperation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddNewAddressFragment;

import timber.log.Timber;

public final class AddressMapReadyCallback implements OnMapReadyCallback {
    public final AddNewAddressFragment fragment;

    public AddressMapReadyCallback(AddNewAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        LatLng latLng = null;
        fragment.googleMap = map;
        // A missing style resource is only logged, so the map keeps its default style and setup
        // goes on.
        try {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(fragment.getContext(), R.raw.mapstyle));
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
        }

        // An update of an existing address starts at that address's stored coordinates. Otherwise
        // it uses the HomeActivity's currentLatLng, so any other host activity or a null location
        // leaves the camera and listener untouched.
        if (fragment.operationType == CartOperation.UPDATE && fragment.storeAddress != null) {
            latLng = new LatLng(fragment.storeAddress.getAddressInfo().getLatitude(),
                    fragment.storeAddress.getAddressInfo().getLongitude());
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof HomeActivity) {
                latLng = ((HomeActivity) activity).currentLatLng;
            }
        }

        if (latLng != null) {
            fragment.googleMap.setOnCameraMoveListener(new AddressCameraMoveListener(fragment));
            fragment.googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }
}
