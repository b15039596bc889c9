/*
 * Holds a DynamicPageService that ApiClient.createService builds when this object is constructed.
 */
package app.network.services;

import com.fenlerel.data.api.DynamicPageService;

import app.network2.ApiClient;

public class DynamicPageServiceProvider {

    public static DynamicPageServiceProvider instance;

    public DynamicPageService dynamicPageService;

    public DynamicPageServiceProvider() {
        dynamicPageService = ApiClient.createService(DynamicPageService.class);
    }

}
