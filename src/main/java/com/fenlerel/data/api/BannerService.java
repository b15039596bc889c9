/*
 * Posts a BannerRequest body and gets back a list of banners. The path has no leading slash, so it
 * resolves relative to the base URL.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.BannerRequest;
import com.fenlerel.data.model.response.Banner;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BannerService {

    @POST("banners")
    Observable<AppResponse<List<Banner>>> getBanners( @Body BannerRequest request);
}
