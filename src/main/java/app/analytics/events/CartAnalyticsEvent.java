/*
 * Sends one Firebase cart-view event when run as an RxJava Action, using the hub's session tracker
 * to build and log it.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.data.model.response.cart.CartInfo;

import app.analytics.AnalyticsTracker;

import io.reactivex.functions.Action;

public final class CartAnalyticsEvent implements Action {

    public final CartManager analyticsHub;
    public final CartInfo cart;

    /**
     * Sends view_cart to Firebase with the cart bundle.
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        // The bundle comes whole from buildCartBundle and is logged with nothing added, unlike
        // checkout_progress, which adds step keys to the same kind of bundle.
        Bundle cartParams = analyticsLogger.buildCartBundle(this.cart);
        analyticsLogger.logEvent("view_cart", cartParams);
    }

    public CartAnalyticsEvent(CartManager analyticsHub, CartInfo cart) {
        super();
        this.analyticsHub = analyticsHub;
        this.cart = cart;
    }
}
