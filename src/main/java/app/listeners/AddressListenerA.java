package app.listeners;

import app.listing.AddressAdapter;

import com.fenlerel.fragment.AddressFragment;

/**
 * Connects the address adapter's LocationCallback to one address fragment.
 */
public final class AddressListenerA implements AddressAdapter.LocationCallback {
    public final AddressFragment fragment;

    public AddressListenerA(AddressFragment fragment) {
        this.fragment = fragment;
    }
}
