/*
 * Forwards a product search response to the presenter's updateProductList, together with the
 * search criteria and page captured at construction. This ties each reply to the request that
 * asked for it.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.ProductSearchInfo;
import com.fenlerel.presenter.SearchResultPresenter;

import app.network2.SuccessHandler;

public final class ProductSearchCallback implements SuccessHandler {
    public final Integer page;
    public final SearchResultPresenter presenter;
    public final ProductSearchInfo searchInfo;

    public ProductSearchCallback(SearchResultPresenter searchResultPresenter, ProductSearchInfo productSearchInfo, Integer page) {
        this.presenter = searchResultPresenter;
        this.searchInfo = productSearchInfo;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object o) {
        this.presenter.updateProductList((AppResponse) o, this.searchInfo, this.page);
    }
}
