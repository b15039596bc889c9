package app.analytics;

import com.fenlerel.data.model.request.CartItemsRequest;

public class CartRequestObservable extends h.a.n_2<CartItemsRequest> {

    public final CartItemsRequest request;

    public CartRequestObservable(CartSyncManager repository, CartItemsRequest request) {
        this.request = request;
    }

    @Override
    public void subscribeActual(h.a.t<? super CartItemsRequest> observer) {
        observer.onNext(request);
    }
}
