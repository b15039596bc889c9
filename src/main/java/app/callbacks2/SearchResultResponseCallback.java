/*
 * Carries the page index and clear flag of a product search request so that its response reaches
 * onProductsResponse together with those same values.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.SearchResultPresenter;
import app.network2.SuccessHandler;

public final class SearchResultResponseCallback implements SuccessHandler
{
    public final SearchResultPresenter presenter;
    /**
     * A boxed Integer passed through as is, so a null index reaches the presenter.
     */
    public final Integer pageIndex;
    public final boolean clearExisting;
    
    public SearchResultResponseCallback(SearchResultPresenter presenter, Integer pageIndex, boolean clearExisting)
    {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.clearExisting = clearExisting;
    }
    
    @Override
    public final void onSuccess(Object response)
    {
        presenter.onProductsResponse((AppResponse)response, pageIndex, clearExisting);
    }
}
