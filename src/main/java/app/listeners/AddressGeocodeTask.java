/*
 * Turns the fragment's selected map coordinates into one line of address text by asking the
 * platform geocoder for a match. When the lookup finds nothing or hits an I/O error, the task
 * returns an empty string instead of throwing.
 */
package app.listeners;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.fragment.AddNewAddressFragment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import app.logging.ErrorLogger;

public final class AddressGeocodeTask implements Callable {
    public final AddNewAddressFragment fragment;

    public AddressGeocodeTask(AddNewAddressFragment addNewAddressFragment) {
        this.fragment = addNewAddressFragment;
    }

    @Override
    public final Object call() {
        String addressText;
        try {
            Geocoder geocoder = fragment.geocoder;
            LatLng latLng = fragment.selectedLatLng;
            // At most one result is requested, so only the first match is ever used.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            // No address found for this location
            if (addresses == null || addresses.isEmpty())
                return "";
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
            }
            addressText = builder.toString();
        } catch (IOException e) {
            // The error is logged and then treated like the no-match case, so the caller sees an
            // empty string either way.
            ErrorLogger.log(e);
            addressText = "";
        }
        return addressText;
    }
}
