/*
 * Creates a MasterpassThreeDDialog with a CheckoutDialogListener for the checkout fragment, stores
 * it in checkoutState and then shows it. The field therefore holds the dialog before it becomes
 * visible.
 */
package app.listeners;

import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutDialogShower implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public CheckoutDialogShower(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CheckoutPaymentFragment fragment = this.fragment;
        (fragment.checkoutState = new MasterpassThreeDDialog(fragment.getContext(),
                new CheckoutDialogListener(fragment))).show();
    }
}
