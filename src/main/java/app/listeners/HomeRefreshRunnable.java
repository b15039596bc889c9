/*
 * Runnable that, each time it runs, asks the home fragment it was built with to start order
 * tracking.
 */
package app.listeners;

import com.fenlerel.fragment.HomeFragment;

public final class HomeRefreshRunnable implements Runnable {
    public final HomeFragment fragment;

    public HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startOrderTracking();
    }
}
