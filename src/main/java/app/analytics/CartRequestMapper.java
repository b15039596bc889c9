/*
 * RxJava mapping function that casts each emitted value to a CartItemsRequest and wraps it in a
 * CartRequestObservable, which replays that request to whoever subscribes.
 */
package app.analytics;

import com.fenlerel.data.model.request.CartItemsRequest;

public final class CartRequestMapper implements io.reactivex.functions.Function<Object, io.reactivex.ObservableSource<?>> {

    public final CartSyncManager repository;

    public CartRequestMapper(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final io.reactivex.ObservableSource<?> apply(Object object) {
        CartItemsRequest cartRequest = (CartItemsRequest) object;
        return new CartRequestObservable(repository, cartRequest);
    }
}
