/*
 * Starts cart-related requests for a view through LoadingManager and hands each reply to callbacks
 * that hold this presenter. Adding an item fetches the user without a dialog. The store id, item
 * code and both flags go to CheckoutResponseCallback, which receives the user reply. Loading the
 * cart shows a dialog instead. Both requests send failures to CartHideLoadingErrorCallback.
 */
package app.callbacks2;

import app.network.services.CartServiceProvider;
import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.view.BaseView;

public class CartPresenter {
    public BaseView view;

    public CartPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * The item itself is not sent here. The user request runs first, and the captured arguments
     * travel inside the success callback.
     */
    public void addItemToCart(Long storeId, String itemCode, boolean isFromStoreSelection, boolean checkoutItemFinal) {
        LoadingManager.getInstance().subscribeWithoutDialog(
                UserServiceProvider.getInstance().getUser(),
                new CheckoutResponseCallback(this, storeId, itemCode, isFromStoreSelection, checkoutItemFinal),
                new CartHideLoadingErrorCallback(this)
        );
    }

    public void loadCart() {
        LoadingManager.getInstance().subscribeWithDialog(
                CartServiceProvider.getInstance().cartService.getCart(Boolean.TRUE),
                new CartResponseCallback(this),
                new CartHideLoadingErrorCallback(this)
        );
    }
}
