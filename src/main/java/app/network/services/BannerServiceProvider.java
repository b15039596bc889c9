/*
 * Holds a BannerService that ApiClient.createService builds when this object is constructed.
 */
package app.network.services;

import com.fenlerel.data.api.BannerService;

import app.network2.ApiClient;

public class BannerServiceProvider {

    public static BannerServiceProvider instance;

    public BannerService bannerService;

    public BannerServiceProvider() {
        bannerService = ApiClient.createService(BannerService.class);
    }

}
