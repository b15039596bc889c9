/*
 * Treats any tap on the new-address map as a back press on the fragment. The tapped coordinate is
 * ignored.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.fragment.AddNewAddressFragment;

public final class AddressMapClickListener implements GoogleMap.OnMapClickListener {

    public final AddNewAddressFragment fragment;

    public AddressMapClickListener(AddNewAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.onBackPressed();
    }
}
