package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.PushTokenRequest;

import h.a.n_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {

    /**
     * The reply is a raw AppResponse with no payload type.
     */
    @POST("/devices")
    n_2<AppResponse> sendDeviceInfo(@Body PushTokenRequest request);
}
