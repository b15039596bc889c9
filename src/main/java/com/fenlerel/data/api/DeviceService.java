package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.PushTokenRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts device details, including the push token request, to the devices endpoint with an untyped
 * reply.
 */
public interface DeviceService {

    @POST("/devices")
    Observable<AppResponse> sendDeviceInfo(@Body PushTokenRequest request);
}
