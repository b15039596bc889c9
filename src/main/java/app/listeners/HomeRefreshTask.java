/*
 * Re-centers the home fragment's selected category when run, so the call can be posted as a
 * Runnable.
 */
package app.listeners;

import com.fenlerel.fragment.HomeFragment;

public final class HomeRefreshTask implements Runnable {
    public final HomeFragment fragment;

    public HomeRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.centerSelectedCategory();
    }
}
