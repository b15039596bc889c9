/*
 * When run, sets the locked flag of the home fragment's main bottom sheet behavior to the boolean
 * captured at construction. The fragment is reached through the sheet callback.
 */
package app.listeners;

import com.fenlerel.fragment.HomeFragment.HomeSheetCallback;

public final class HomeSheetUpdater implements Runnable {
    public final HomeSheetCallback callback;
    public final boolean enabled;

    public HomeSheetUpdater(HomeSheetCallback callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        callback.fragment.mainBottomSheetBehavior.locked = enabled;
    }
}
