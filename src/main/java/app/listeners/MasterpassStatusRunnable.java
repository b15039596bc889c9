/*
 * When run, tells the payment methods fragment that the Masterpass account status is
 * EXISTING_LINKED, by passing a new AccountLinkRequest built with that fixed status.
 */
package app.listeners;

import app.common.AccountLinkStatus;
import app.request.AccountLinkRequest;

import com.fenlerel.fragment.PaymentMethodsFragment;

public final class MasterpassStatusRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public MasterpassStatusRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.masterpassAccountStatusReceived(
                new AccountLinkRequest(AccountLinkStatus.EXISTING_LINKED));
    }
}
