/*
 * Handles the response to a cart item update. In every case it stores the response data in the
 * shared MivetraTracker state and clears the repository's cartItems. On success it posts the
 * update with the repository's increase flag, hands the cart to the repository and reports
 * unavailable items. On failure it reloads the cart and posts the error code, title and detail.
 */
package app.analytics;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.cart.CartInfo;

import app.request.CartChangeErrorEvent;
import app.request.CartRequest;
import app.request.CartUpdateRequest;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class CartUpdateSuccessCallback implements SuccessHandler {

    public final CartSyncManager repository;

    public CartUpdateSuccessCallback(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object object) {
        AppResponse response = (AppResponse) object;
        // This runs before the success check, so after a failed response the shared cart holds
        // whatever data that response carried.
        MivetraTracker.INSTANCE.cartInfo = (CartInfo) response.getData();
        repository.cartItems.clear();
        if (response.getSuccessful()) {
            CartInfo cartInfo = (CartInfo) response.getData();
            AppUtils.getBus().post("TAG_CART_UPDATED", new CartUpdateRequest(cartInfo, repository.isIncrease));
            repository.handleCartInfo(cartInfo);
            if (cartInfo.getUnavailableItems().isEmpty()) {
                return;
            }
            AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(cartInfo));
        } else {
            // The cart is reloaded from the server so that local state does not keep a change the
            // server rejected.
            repository.loadCart();
            AppUtils.getBus().post("TAG_CHANGE_CART_ERROR", new CartChangeErrorEvent(response.getErrorCode(),
                    response.getErrorTitle(), response.getErrorDetail()));
        }
    }
}
