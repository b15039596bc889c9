/*
 * Lazily created holder for the LocationService from ApiClient.createService, plus updateLocation,
 * which sends a chosen coordinate pair to the service.
 */
package app.network.services;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.api.LocationService;
import com.fenlerel.data.model.request.LocationRequest;

import app.network2.ApiClient;

public class LocationServiceProvider {

    public static LocationServiceProvider instance;

    public LocationService locationService;

    public LocationServiceProvider() {
        locationService = ApiClient.createService(LocationService.class);
    }

    public static LocationServiceProvider getInstance() {
        if (instance == null) {
            instance = new LocationServiceProvider();
        }
        return instance;
    }

    /**
     * Wraps latitude and longitude in a LocationRequest and returns the Observable from
     * setSelectedLocation. Both values are passed on as given, including null.
     */
    public io.reactivex.Observable<AppResponse> updateLocation(Double latitude, Double longitude) {
        LocationRequest request = new LocationRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return locationService.setSelectedLocation(request);
    }

}
