/*
 * Binds a checkout payment fragment to the verification dialog's result callback type, which
 * declares no methods.
 */
package app.listeners;

import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutDialogListener implements MasterpassThreeDDialog.ResultCallback {

    public final CheckoutPaymentFragment fragment;

    public CheckoutDialogListener(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }
}
