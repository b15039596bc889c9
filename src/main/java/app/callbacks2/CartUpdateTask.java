/*
 * Posts the cart carried by a server response to the app-wide bus under "TAG_CART_UPDATED",
 * wrapped in a CartUpdateRequest with the flag false. As a Runnable, it runs on whatever thread
 * the caller chooses.
 */
package app.callbacks2;

import app.util.AppUtils;
import app.request.CartUpdateRequest;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.cart.CartInfo;

public final class CartUpdateTask implements Runnable {
    public final AppResponse response;

    public CartUpdateTask(AppResponse response) {
        this.response = response;
    }

    @Override
    public final void run() {
        AppResponse response = this.response;
        AppUtils.getBus().post("TAG_CART_UPDATED", new CartUpdateRequest((CartInfo) response.getData(), Boolean.FALSE));
    }
}
