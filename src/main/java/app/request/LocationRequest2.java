package app.request;

import com.google.android.gms.maps.model.LatLng;

public class LocationRequest2 {
    public LatLng location;

    /**
     * Keeps the given LatLng unchanged, and null is not rejected.
     */
    public LocationRequest2(LatLng location) {
        this.location = location;
    }
}
