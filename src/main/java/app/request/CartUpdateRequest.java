/*
 * Carries cart info; the constructor also takes a Boolean add argument.
 */
package app.request;

import com.fenlerel.data.model.response.cart.CartInfo;

public class CartUpdateRequest {

    public CartInfo cartInfo;

    public CartUpdateRequest(CartInfo cartInfo, Boolean add) {
        this.cartInfo = cartInfo;
    }
}
