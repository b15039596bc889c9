package com.fenlerel.support;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Android Geocoder's reverse lookup, which a device answers from Google's
 * service: it answers for any point with one Address at that point whose only address line is
 * the point itself ("40.98800, 29.02700"), so the app's place text shows where the map was left.
 */
@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {

    /** The address line the stand-in gives for a point. */
    public static String placeText(double latitude, double longitude) {
        return String.format(Locale.ROOT, "%.5f, %.5f", latitude, longitude);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(new Locale("tr"));
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, placeText(latitude, longitude));
        List<Address> addresses = new ArrayList<>();
        if (maxResults > 0) {
            addresses.add(address);
        }
        return addresses;
    }
}
