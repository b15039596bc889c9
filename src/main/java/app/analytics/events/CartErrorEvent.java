package app.analytics.events;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.request.ProductRequest;

import io.reactivex.functions.Action;

public final class CartErrorEvent implements Action {

    public final CartManager analyticsHub;
    public final ProductRequest change;

    /**
     * Sends cart_error to Firebase. The product of the failed change goes under "items" when
     * there is one; the change may be null.
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        ProductRequest failedChange = this.change;
        Bundle errorParams = new Bundle();
        if (failedChange != null) {
            errorParams.putBundle("items", analyticsLogger.buildProductBundle(failedChange.product,
                    (double) failedChange.quantity, null, null, null));
        }
        analyticsLogger.logEvent("cart_error", errorParams);
    }

    public CartErrorEvent(CartManager analyticsHub, ProductRequest change) {
        super();
        this.analyticsHub = analyticsHub;
        this.change = change;
    }
}
