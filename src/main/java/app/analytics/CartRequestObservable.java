/*
 * Single-value observable that passes the stored cart request to each observer's onNext. It hands
 * over an empty disposable because there is nothing to cancel.
 */
package app.analytics;

import com.fenlerel.data.model.request.CartItemsRequest;

public class CartRequestObservable extends io.reactivex.Observable<CartItemsRequest> {

    public final CartItemsRequest request;

    public CartRequestObservable(CartSyncManager repository, CartItemsRequest request) {
        this.request = request;
    }

    @Override
    public void subscribeActual(io.reactivex.Observer<? super CartItemsRequest> observer) {
        observer.onSubscribe(io.reactivex.disposables.Disposables.empty());
        observer.onNext(request);
    }
}
