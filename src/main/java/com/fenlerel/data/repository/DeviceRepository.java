/*
 * Wraps a DeviceService built by ApiClient so callers can post a PushTokenRequest and get back an
 * Observable of the server's AppResponse.
 */
package com.fenlerel.data.repository;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.api.DeviceService;
import com.fenlerel.data.model.request.PushTokenRequest;

import app.network2.ApiClient;

import io.reactivex.Observable;

import retrofit2.http.Body;

public class DeviceRepository {

    public DeviceService service;

    public static DeviceRepository instance;

    public DeviceRepository() {
        service = ApiClient.createService(DeviceService.class);
    }

    public Observable<AppResponse> sendDeviceInfo(@Body PushTokenRequest request) {
        // Hands the request straight to the service and returns its Observable as is, adding no
        // threading or error handling.
        return service.sendDeviceInfo(request);
    }

}
