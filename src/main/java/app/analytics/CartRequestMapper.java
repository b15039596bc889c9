package app.analytics;

import com.fenlerel.data.model.request.CartItemsRequest;

/**
 * Turns each cart request into an observable that emits that request again.
 */
public final class CartRequestMapper implements h.a.b0.n_2 {

    public final CartSyncManager repository;

    public CartRequestMapper(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object object) {
        CartItemsRequest cartRequest = (CartItemsRequest) object;
        return new CartRequestObservable(repository, cartRequest);
    }
}
