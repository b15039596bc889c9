/*
 * Lazily created holder for the CartService from ApiClient.createService; getInstance returns one
 * shared object. fetchCart is a shortcut that requests the cart by calling getCart with false.
 */
package app.network.services;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.api.CartService;
import com.fenlerel.data.model.response.cart.CartInfo;

import app.network2.ApiClient;

public class CartServiceProvider {

    public static CartServiceProvider instance;

    public CartService cartService;

    public CartServiceProvider() {
        cartService = ApiClient.createService(CartService.class);
    }

    public static CartServiceProvider getInstance() {
        if (instance == null) {
            instance = new CartServiceProvider();
        }
        return instance;
    }

    public io.reactivex.Observable<AppResponse<CartInfo>> fetchCart() {
        return cartService.getCart(false);
    }

}
