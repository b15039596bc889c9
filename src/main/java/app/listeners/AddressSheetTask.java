/*
 * Expands the no-address bottom sheet when run. The layout null check makes the task do nothing
 * when that layout is absent.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.AddressFragment;

public final class AddressSheetTask implements Runnable {
    public final AddressFragment fragment;

    public AddressSheetTask(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.noAddressLayout != null)
            fragment.noAddressBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
