/*
 * When run, registers the home fragment's subCategorySyncListener as a scroll listener on its
 * product RecyclerView, rvProducts.
 */
package app.listeners;

import com.fenlerel.fragment.HomeFragment;

public final class HomeAddScrollListener implements Runnable {
    public final HomeFragment fragment;

    public HomeAddScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.rvProducts.addOnScrollListener(fragment.subCategorySyncListener);
    }
}
