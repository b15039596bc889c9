/*
 * Passes a search results response to the presenter's onProductsResponse, along with the requested
 * page and the refresh flag fixed at construction. This lets the presenter tell which page arrived
 * and whether it was a refresh.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.SearchResultPresenter;

import app.network2.SuccessHandler;

public final class SearchPageCallback implements SuccessHandler {
    public final Integer page;
    public final SearchResultPresenter presenter;
    public final boolean refresh;

    public SearchPageCallback(SearchResultPresenter searchResultPresenter, Integer page, boolean refresh) {
        this.presenter = searchResultPresenter;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object o) {
        this.presenter.onProductsResponse((AppResponse) o, this.page, this.refresh);
    }
}
