/*
 * Connects a profile fragment to the order list adapter's listener type, storing the fragment and
 * adding no methods.
 */
package app.listeners;

import com.fenlerel.fragment.ProfileFragment;

import app.listing.OrderListAdapter;

public final class ProfileDialogListener implements OrderListAdapter.OrderListener {
    public final ProfileFragment fragment;

    public ProfileDialogListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
