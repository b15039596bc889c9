package app.listeners;

import app.listing.AddressAdapter;

import com.fenlerel.fragment.AddressFragment;

/**
 * Connects the address adapter's LocationCallback2 to one address fragment.
 */
public final class AddressListenerA implements AddressAdapter.LocationCallback2 {
    public final AddressFragment fragment;

    public AddressListenerA(AddressFragment fragment) {
        this.fragment = fragment;
    }
}
