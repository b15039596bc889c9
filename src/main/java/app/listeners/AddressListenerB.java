/*
 * Binds the address adapter's EditCallback to one address fragment, kept in a final field set once
 * at construction.
 */
package app.listeners;

import app.listing.AddressAdapter;

import com.fenlerel.fragment.AddressFragment;

public final class AddressListenerB implements AddressAdapter.EditCallback {
    public final AddressFragment fragment;

    public AddressListenerB(AddressFragment fragment) {
        this.fragment = fragment;
    }
}
