/*
 * Runnable whose only work is to call returnSelectedCard on the payment methods fragment it was
 * built with.
 */
package app.listeners;

import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentRefreshRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public PaymentRefreshRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.returnSelectedCard();
    }
}
