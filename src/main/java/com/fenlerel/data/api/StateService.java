package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.statepack.StatePackItem;

import h.a.n_2;

import java.util.List;

import retrofit2.http.GET;

public interface StateService {

    /**
     * Relative path, resolved under the base URL including its path.
     */
    @GET("statepack")
    n_2<AppResponse<List<StatePackItem>>> getStateItems();

}
