/*
 * Implements the 3-D Secure dialog callback type and keeps the checkout payment fragment. It
 * declares no methods of its own.
 */
package app.listeners;

import app.dialog.ThreeDSecureDialog;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutPaymentListener implements ThreeDSecureDialog.ThreeDSecureCallback {

    public final CheckoutPaymentFragment fragment;

    public CheckoutPaymentListener(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }
}
