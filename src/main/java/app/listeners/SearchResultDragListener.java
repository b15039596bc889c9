package app.listeners;

import com.fenlerel.custom.CustomRecyclerView;
import com.fenlerel.fragment.SearchResultFragment;

import timber.log.Timber;

public final class SearchResultDragListener implements CustomRecyclerView.AnalyticDataListener {
    public final SearchResultFragment fragment;

    public SearchResultDragListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
        // With a campaign the first list row is a header, not a product
        if (fragment.criteria.getCampaign() != null) {
            // A range covering only the header has no products.
            if (firstVisibleItem == 0 && lastVisibleItem == 0) {
                return;
            }
            if (firstVisibleItem != 0) {
                firstVisibleItem--;
            }
            // Example: rows 0 to 5 become products 0 to 4, and rows 2 to 5 become products 1 to 4.
            lastVisibleItem--;
        }
        // The end becomes exclusive and is capped: last 4 becomes 5, but never more than
        // productModels.size().
        if (lastVisibleItem >= fragment.productModels.size()) {
            lastVisibleItem = fragment.productModels.size();
        } else {
            lastVisibleItem++;
        }
        // Exceptions from subList or showProducts go to Timber.e and are not rethrown.
        try {
            if (firstVisibleItem == lastVisibleItem && fragment.productModels.size() > lastVisibleItem) {
                fragment.showProducts(fragment.productModels.subList(firstVisibleItem, firstVisibleItem + 1));
            } else {
                fragment.showProducts(fragment.productModels.subList(firstVisibleItem, lastVisibleItem));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
