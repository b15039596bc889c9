package app.callbacks2;

import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.presenter.ProductDetailPresenter;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler for the cart load after the product detail: logs the error and shows the product
 * without its cart state.
 */
public final class ProductCartFailureCallback implements ErrorHandler {
    public final ProductDetailPresenter presenter;
    public final StoreProductInfo product;

    public ProductCartFailureCallback(ProductDetailPresenter productDetailPresenter, StoreProductInfo storeProductInfo) {
        this.presenter = productDetailPresenter;
        this.product = storeProductInfo;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        Timber.e(th);
        presenter.showProductDetail(product);
    }
}
