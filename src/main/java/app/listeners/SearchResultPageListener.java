/*
 * When the results adapter asks for more items, advances the fragment's current page by one. It
 * then asks the presenter to fetch that page with the fragment's current criteria.
 */
package app.listeners;

import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.fragment.SearchResultFragment;

public final class SearchResultPageListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final SearchResultFragment fragment;

    public SearchResultPageListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        SearchResultFragment searchResultFragment = fragment;
        ProductListCriteria criteria = searchResultFragment.criteria;
        // The page number goes up by one before loading. currentPage must not be null, or
        // unboxing throws.
        searchResultFragment.currentPage = Integer.valueOf(searchResultFragment.currentPage.intValue() + 1);
        // The fragment keeps the new number, so after page 1 the next request fetches 2 and the
        // one after that 3.
        fragment.presenter.fetchProducts(criteria, searchResultFragment.currentPage, false);
    }
}
