package app.analytics;

import com.fenlerel.data.model.response.cart.CartInfo;

/**
 * Process-wide holder of the last cart the server returned.
 */
public final class CartState {

    public static final CartState instance = new CartState();

    public CartInfo cartInfo;
}
