/*
 * Binds the Masterpass card adapter's DeleteCallback to one payment methods fragment, held in a
 * final field set at construction.
 */
package app.listeners;

import app.listing.MasterPassCardAdapter;

import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentMethodsListenerA implements MasterPassCardAdapter.DeleteCallback {
    public final PaymentMethodsFragment fragment;

    public PaymentMethodsListenerA(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }
}
