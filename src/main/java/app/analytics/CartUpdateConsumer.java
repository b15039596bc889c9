/*
 * Consumer that sends each cart item request to the cart service. The responses are wired to the
 * update success and error callbacks.
 */
package app.analytics;

import com.fenlerel.data.model.request.CartItemsRequest;

import app.network2.LoadingManager;
import app.network.services.CartServiceProvider;

public final class CartUpdateConsumer implements io.reactivex.functions.Consumer {

    public final CartSyncManager repository;

    public CartUpdateConsumer(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object object) {
        CartItemsRequest cartRequest = (CartItemsRequest) object;
        CartServiceProvider provider = CartServiceProvider.getInstance();
        // The previous request is cancelled first, and the new disposable is stored, so only the
        // latest cart update stays subscribed.
        repository.cancelRequest();
        repository.requestDisposable = LoadingManager.getInstance().subscribeWithoutDialog(provider.cartService.updateCartItem(cartRequest),
                new CartUpdateSuccessCallback(repository), new CartUpdateErrorCallback(repository));
    }
}
