/*
 * Handles a cart refresh response. A null cart is ignored. Otherwise the cart is stored in the
 * shared MivetraTracker state, announced on the bus as an update with no increase flag, and then
 * passed to the repository. Unavailable items get a separate event only when the response is
 * successful.
 */
package app.analytics;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.cart.CartInfo;

import app.request.CartRequest;
import app.request.CartUpdateRequest;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class CartRefreshSuccessCallback implements SuccessHandler {

    public final CartSyncManager repository;

    public CartRefreshSuccessCallback(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object object) {
        AppResponse response = (AppResponse) object;
        CartInfo cartInfo = (CartInfo) response.getData();
        if (cartInfo == null) {
            return;
        }
        // The shared cart is replaced before the bus post, so the new cart is already stored when
        // the event goes out.
        MivetraTracker.INSTANCE.cartInfo = cartInfo;
        AppUtils.getBus().post("TAG_CART_UPDATED", new CartUpdateRequest(cartInfo, null));
        repository.handleCartInfo(cartInfo);
        if (response.getSuccessful() && !cartInfo.getUnavailableItems().isEmpty()) {
            AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(cartInfo));
        }
    }
}
