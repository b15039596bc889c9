package app.analytics;

import app.core.data.CartChangeAction;
import app.core.data.CartDataManager;
import app.core.model.events.CartChangeEvent;
import app.network2.ErrorHandler;

public final class CartUpdateErrorCallback implements ErrorHandler {

    public final CartSyncManager repository;

    public CartUpdateErrorCallback(CartSyncManager repository) {
        this.repository = repository;
    }

    @Override
    public final void onError(Throwable throwable) {
        // After the error is handed on, the last recorded change is sent to the data manager again
        // as a CartChangeAction.
        r.a.a_2.b(throwable);
        CartDataManager dataManager = repository.cartDataManager;
        CartChangeEvent lastChange = repository.lastChange;
        dataManager.execute(h.a.b_2.c(new CartChangeAction(dataManager, lastChange)));
    }
}
