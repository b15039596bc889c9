/*
 * Lazily created holder for the CheckoutService from ApiClient.createService; getInstance builds
 * it on the first call and then returns that same object.
 */
package app.network.services;

import com.fenlerel.data.api.CheckoutService;

import app.network2.ApiClient;

public class CheckoutServiceProvider {

    public static CheckoutServiceProvider instance;

    public CheckoutService checkoutService;

    public CheckoutServiceProvider() {
        checkoutService = ApiClient.createService(CheckoutService.class);
    }

    public static CheckoutServiceProvider getInstance() {
        if (instance == null) {
            instance = new CheckoutServiceProvider();
        }
        return instance;
    }

}
