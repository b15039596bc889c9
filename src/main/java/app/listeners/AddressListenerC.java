/*
 * Binds the address adapter's ClickCallback to one address fragment, kept in a final field set
 * once at construction.
 */
package app.listeners;

import app.listing.AddressAdapter;

import com.fenlerel.fragment.AddressFragment;

public final class AddressListenerC implements AddressAdapter.ClickCallback {
    public final AddressFragment fragment;

    public AddressListenerC(AddressFragment fragment) {
        this.fragment = fragment;
    }
}
