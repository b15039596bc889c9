/*
 * Shows the last purchases in search once the cart arrives. It pairs the shopping list captured at
 * construction with the returned cart. When the cart has unavailable items, it first posts a
 * CartRequest on the app bus under TAG_CART_UNAVAILABLE_ITEMS. It then converts the list items,
 * together with the cart's state, into product models for the SearchFragment.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.product.ShoppingListInfo;
import com.fenlerel.fragment.SearchFragment;

import java.util.List;

import app.network2.SuccessHandler;
import app.request.CartRequest;
import app.util.AppUtils;
import app.view.LastPurchasedView;

public final class CartLoadedCallback implements SuccessHandler {
    public final LastPurchasedPresenter presenter;
    /**
     * The shopping list comes from the earlier request. Its item infos are converted here, not any
     * items from the reply.
     */
    public final ShoppingListInfo shoppingList;

    public CartLoadedCallback(LastPurchasedPresenter lastPurchasedPresenter, ShoppingListInfo shoppingListInfo) {
        this.presenter = lastPurchasedPresenter;
        this.shoppingList = shoppingListInfo;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        LastPurchasedPresenter lastPurchasedPresenter = this.presenter;
        ShoppingListInfo shoppingListInfo = this.shoppingList;
        AppResponse appResponse = (AppResponse) o;
        CartInfo cartInfo = (CartInfo) appResponse.getData();
        // A null cart skips the bus post but still reaches the converter below.
        if (cartInfo != null && !cartInfo.getUnavailableItems().isEmpty()) {
            AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(cartInfo));
        }
        LastPurchasedView lastPurchasedView = lastPurchasedPresenter.view;
        // The reply's status is not checked. The cart, null or not, is used whatever the reply
        // says.
        List<ProductModel> products = ProductConverter.convertToProductModels(shoppingListInfo.getItemInfos(), cartInfo);
        ((SearchFragment) lastPurchasedView).showLastPurchases(products);
    }
}
