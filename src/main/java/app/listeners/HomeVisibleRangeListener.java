package app.listeners;

import com.fenlerel.custom.CustomRecyclerView;
import com.fenlerel.fragment.HomeFragment;

import timber.log.Timber;

public final class HomeVisibleRangeListener implements CustomRecyclerView.AnalyticDataListener {
    public final HomeFragment fragment;

    public HomeVisibleRangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
        // Turn list positions into product indices by removing the category rows before them
        firstVisibleItem = firstVisibleItem - fragment.categoryPositions.get(firstVisibleItem).intValue();
        // categoryPositions must have an entry for both list positions.
        lastVisibleItem = lastVisibleItem - fragment.categoryPositions.get(lastVisibleItem).intValue();

        // A negative index ends the call with nothing tracked.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }

        // The end becomes exclusive for subList. For example, last 7 becomes 8, but never more
        // than products.size().
        if (lastVisibleItem >= fragment.products.size()) {
            lastVisibleItem = fragment.products.size();
        } else {
            lastVisibleItem++;
        }

        // Exceptions from subList or tracking go to Timber.e and do not reach the scroll.
        try {
            if (firstVisibleItem == lastVisibleItem && fragment.products.size() > lastVisibleItem) {
                fragment.trackProductImpressions(fragment.products.subList(firstVisibleItem, firstVisibleItem + 1));
            } else {
                fragment.trackProductImpressions(fragment.products.subList(firstVisibleItem, lastVisibleItem));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
