/*
 * Binds the Masterpass card adapter's SelectionCallback to one payment methods fragment, held in a
 * final field set at construction.
 */
package app.listeners;

import app.listing.MasterPassCardAdapter;

import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentCardListener implements MasterPassCardAdapter.SelectionCallback {
    public final PaymentMethodsFragment fragment;

    public PaymentCardListener(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }
}
