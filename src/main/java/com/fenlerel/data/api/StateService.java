/*
 * Single Retrofit call that fetches the list of state pack items when its Observable is
 * subscribed.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.statepack.StatePackItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface StateService {

    @GET("statepack")
    Observable<AppResponse<List<StatePackItem>>> getStateItems();

}
