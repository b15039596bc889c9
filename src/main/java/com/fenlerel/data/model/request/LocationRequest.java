package com.fenlerel.data.model.request;

/**
 * The location the user picked, sent to select it on the backend.
 */
public class LocationRequest {

    private Double latitude;
    private Double longitude;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
