/*
 * Merges cart data into a product response as an RxJava BiFunction. When both responses are
 * usable, it flattens the store products of every category into one list.
 * ProductConverter.fillCartInfo then writes the cart details into those products, and a
 * CartUpdateTask is posted to the main thread. The product response object is returned whether or
 * not it was changed.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.product.CategorizedProductList;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the cart information into the loaded products and returns the product response.
 */
public final class CartMergeCombiner implements BiFunction {
    public final HomePresenter presenter;

    public CartMergeCombiner(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object responseObj, Object cartResponseObj) {
        AppResponse response = (AppResponse) responseObj;
        AppResponse cartInfoAppResponse = (AppResponse) cartResponseObj;
        // If the product call failed or the cart carries no data, nothing is merged or posted.
        if (response.getSuccessful() && cartInfoAppResponse.getData() != null) {
            ArrayList allProducts = new ArrayList();

            // Categories holding 3 and 2 products give one list of 5, kept in category order.
            for (Object catProductList : (List) response.getData()) {
                for (int i = 0; i < ((CategorizedProductList) catProductList).getStoreProductInfos().size(); i++) {
                    allProducts.add(((CategorizedProductList) catProductList).getStoreProductInfos().get(i));
                }
            }

            ProductConverter.fillCartInfo(allProducts, (CartInfo) cartInfoAppResponse.getData());
            // Posting to the main looper runs CartUpdateTask on the UI thread, whatever thread
            // apply runs on.
            new Handler(Looper.getMainLooper()).post(new CartUpdateTask(cartInfoAppResponse));
        }

        return response;
    }
}
