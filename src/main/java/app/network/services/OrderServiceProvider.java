/*
 * Lazily created holder for the OrderService from ApiClient.createService; getInstance builds it
 * on the first call and then returns that same object.
 */
package app.network.services;

import com.fenlerel.data.api.OrderService;

import app.network2.ApiClient;

public class OrderServiceProvider {

    public static OrderServiceProvider instance;

    public OrderService orderService;

    public OrderServiceProvider() {
        orderService = ApiClient.createService(OrderService.class);
    }

    public static OrderServiceProvider getInstance() {
        if (instance == null) {
            instance = new OrderServiceProvider();
        }
        return instance;
    }

}
