/*
 * Starts the fragment's wallet payment step when run, so that call can be handed to anything that
 * takes a Runnable.
 */
package app.listeners;

import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutPaymentRefreshTask implements Runnable {
    public final CheckoutPaymentFragment fragment;

    public CheckoutPaymentRefreshTask(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.payWithMasterpass();
    }
}
