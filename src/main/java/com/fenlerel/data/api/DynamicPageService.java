package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.DynamicContent;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Loads a dynamic page either by numeric id or by its static URL string, each placed into the
 * path.
 */
public interface DynamicPageService {

    @GET("/dynamic-pages/{id}")
    Observable<AppResponse<DynamicContent>> getDynamicPageById(@Path("id") Long contentId);

    /**
     * The staticUrl string is placed into the path segment, and Retrofit URL-encodes it by
     * default.
     */
    @GET("/dynamic-pages/static-url/{staticUrl}")
    Observable<AppResponse<DynamicContent>> getDynamicPageByStaticUrl(
            @Path("staticUrl") String staticUrl);

}
