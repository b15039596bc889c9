/*
 * Wraps one cart info object passed in at construction.
 */
package app.request;

import com.fenlerel.data.model.response.cart.CartInfo;

public class CartRequest {

    public CartInfo cartInfo;

    public CartRequest(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

}
