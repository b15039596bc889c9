/*
 * Event carrying one Google Maps LatLng position, set once by the constructor.
 */
package app.request;

import com.google.android.gms.maps.model.LatLng;

public class CurrentLocationChangedEvent {
    public LatLng location;

    public CurrentLocationChangedEvent(LatLng location) {
        this.location = location;
    }
}
