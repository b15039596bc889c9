package app.callbacks2;

import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.presenter.ProductDetailPresenter;
import app.network2.ErrorHandler;

/**
 * Error handler for a store fetch. It ignores the throwable and passes the product captured at
 * construction to showProductDetail.
 */
public final class ProductDetailStoreCallback implements ErrorHandler
{
    public final ProductDetailPresenter presenter;
    public final StoreProductInfo product;
    
    public ProductDetailStoreCallback(ProductDetailPresenter presenter, StoreProductInfo product)
    {
        this.presenter = presenter;
        this.product = product;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        presenter.showProductDetail(product);
    }
}
