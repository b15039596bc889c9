/*
 * Sends a Firebase checkout-progress event built on the cart bundle, so each checkout step reports
 * the full cart together with the step number and the option chosen there.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.data.model.response.cart.CartInfo;

import app.analytics.AnalyticsTracker;

import io.reactivex.functions.Action;

public final class UpdateCartItemEvent implements Action {

    public final CartManager analyticsHub;
    public final int step;
    public final Long cartLineId;
    public final String option;
    public final CartInfo cart;

    /**
     * Sends checkout_progress to Firebase: the cart bundle with the checkout step and the option
     * chosen at it (e.g. step 3 with the payment type).
     */
    @Override
    public final void run() {
        AnalyticsTracker analyticsLogger = this.analyticsHub.session;
        // The step keys are added on top of the bundle from buildCartBundle, the same kind of
        // bundle that view_cart sends unchanged.
        Bundle checkoutParams = analyticsLogger.buildCartBundle(this.cart);
        // The int step is widened to long for checkout_step. The option is put as given, so a null
        // option is sent as a null value.
        checkoutParams.putLong("checkout_step", this.step);
        checkoutParams.putString("checkout_option", this.option);
        analyticsLogger.logEvent("checkout_progress", checkoutParams);
    }

    public UpdateCartItemEvent(CartManager analyticsHub, int step, Long cartLineId, String option, CartInfo cart) {
        super();
        this.analyticsHub = analyticsHub;
        this.step = step;
        this.cartLineId = cartLineId;
        this.option = option;
        this.cart = cart;
    }
}
