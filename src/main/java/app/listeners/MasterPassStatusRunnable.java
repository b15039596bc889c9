/*
 * Reports an existing, linked Masterpass account to the checkout fragment by passing an
 * AccountLinkRequest with EXISTING_LINKED status to masterpassAccountStatusReceived.
 */
package app.listeners;

import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.common.AccountLinkStatus;
import app.request.AccountLinkRequest;

public final class MasterPassStatusRunnable implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public MasterPassStatusRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.masterpassAccountStatusReceived(new AccountLinkRequest(AccountLinkStatus.EXISTING_LINKED));
    }
}
