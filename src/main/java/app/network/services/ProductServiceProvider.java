/*
 * Lazily created holder for the ProductService from ApiClient.createService.
 * getProductsByShoppingList is a thin wrapper that forwards a shopping-list product query to the
 * service.
 */
package app.network.services;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.api.ProductService;
import com.fenlerel.data.model.response.product.ProductSearchInfo;

import app.network2.ApiClient;

import java.util.HashMap;

public class ProductServiceProvider {

    public static ProductServiceProvider instance;

    public ProductService productService;

    public ProductServiceProvider() {
        productService = ApiClient.createService(ProductService.class);
    }

    public static ProductServiceProvider getInstance() {
        if (instance == null) {
            instance = new ProductServiceProvider();
        }
        return instance;
    }

    public io.reactivex.Observable<AppResponse<ProductSearchInfo>> getProductsByShoppingList(Long shoppingListId, Long userId,
                                                                               Integer perPage, HashMap<String, String> options,
                                                                               String sort, Boolean color) {
        // A null options map is replaced with an empty one, so getByShoppingListId never gets null
        // for options. The other arguments, including nulls, are passed through unchanged.
        if (options == null) {
            options = new HashMap<>();
        }
        return this.productService.getByShoppingListId(shoppingListId, userId, perPage, options, sort, color);
    }

}
