/*
 * First step of the product detail load. A successful reply whose product has an id starts a cart
 * fetch behind a loading dialog. The product is passed on to ProductDetailLoadedCallback on
 * success or ProductCartFailureCallback on failure. Any other reply shows its error detail on the
 * view.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.presenter.ProductDetailPresenter;

import app.network.services.CartServiceProvider;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;
import app.view.ProductDetailView;

public final class ProductDetailSuccessCallback implements SuccessHandler {
    public final ProductDetailPresenter presenter;

    public ProductDetailSuccessCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        ProductDetailPresenter productDetailPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        // && short-circuits, so the data is cast only when the reply succeeded. Example: a
        // successful reply whose product id is null falls into the else branch. That branch shows
        // the reply's error detail.
        if (appResponse.getSuccessful() && ((StoreProductInfo) appResponse.getData()).getId() != null) {
            StoreProductInfo storeProductInfo = (StoreProductInfo) appResponse.getData();
            // The cart is loaded next so the product can be shown with its cart state
            LoadingManager.getInstance().subscribeWithDialog(CartServiceProvider.getInstance().fetchCart(),
                    new ProductDetailLoadedCallback(productDetailPresenter, storeProductInfo),
                    new ProductCartFailureCallback(productDetailPresenter, storeProductInfo));
        } else {
            ProductDetailView productDetailView = productDetailPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) productDetailView).showError(errorDetail);
        }
    }
}
