/*
 * Final step of the product detail load. Once the cart arrives, it shows the product captured at
 * construction. It then binds a model that merges that product with the cart. The two view calls
 * run in order: showProductInfo gets the raw product, then bindProduct gets the converted model.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.presenter.ProductDetailPresenter;

import app.network2.SuccessHandler;
import app.view.ProductDetailView;

public final class ProductDetailLoadedCallback implements SuccessHandler {
    public final ProductDetailPresenter presenter;
    /**
     * The product comes from the earlier detail request. The reply here only holds the cart.
     */
    public final StoreProductInfo product;

    public ProductDetailLoadedCallback(ProductDetailPresenter productDetailPresenter, StoreProductInfo storeProductInfo) {
        this.presenter = productDetailPresenter;
        this.product = storeProductInfo;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        ProductDetailPresenter productDetailPresenter = this.presenter;
        StoreProductInfo storeProductInfo = this.product;
        // The reply's status is not checked. Whatever data it holds is cast to CartInfo and passed
        // to the converter.
        AppResponse appResponse = (AppResponse) o;
        ((ProductDetailFragment) productDetailPresenter.view).showProductInfo(storeProductInfo);
        ProductDetailView productDetailView = productDetailPresenter.view;
        ProductModel productModel = ProductConverter.convertToProductModelWithCartInfo(storeProductInfo, (CartInfo) appResponse.getData());
        ((ProductDetailFragment) productDetailView).bindProduct(productModel);
    }
}
