/*
 * Retrofit definition of product browsing, favourites, curated shopping lists and single-product
 * lookups. Seven methods share GET products/search and differ only in which query parameters they
 * set, so the server distinguishes a category, brand, discount, shopping-list or text search by
 * the parameters present. These search calls also take page, sort and hide-stock-outs, plus a
 * filters map whose entries are added as extra query parameters. The placeholder shopping-list
 * methods are overloads on one path that add limit and requestedItemSize.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.Group;
import com.fenlerel.data.model.response.product.CategorizedProductList;
import com.fenlerel.data.model.response.product.ProductSearchInfo;
import com.fenlerel.data.model.response.product.ShoppingListInfo;
import com.fenlerel.data.model.response.product.StoreProductInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductService {

    /**
     * Retrofit adds query parameters in declaration order and inserts the map entries at the map's
     * position. For example, getByCategoryId(5L, 2, a map holding brand=x, null, true) requests
     * products/search?category-id=5&page=2&brand=x&hide-stock-outs=true, with the null sort
     * omitted. Retrofit throws if filters is null or holds a null value, so pass an empty map when
     * there are no filters.
     */
    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> getByCategoryId(@Query("category-id") Long categoryId,
                                                                 @Query("page") Integer page,
                                                                 @QueryMap HashMap<String, String> filters,
                                                                 @Query("sort") String sort,
                                                                 @Query("hide-stock-outs") Boolean isHideStockOuts);

    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> getByBrandId(@Query("brand-id") Long brandId,
                                                              @Query("page") Integer page,
                                                              @QueryMap HashMap<String, String> filters,
                                                              @Query("sort") String sort,
                                                              @Query("hide-stock-outs") Boolean isHideStockOuts);

    /**
     * Unlike the other searches, discount-type comes before page and category-id. A null
     * categoryId drops that parameter from the request.
     */
    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> getProductsByDiscountType(@Query("discount-type") String discountType, @Query("page") Integer page, @Query("category-id") Long categoryId,
                                                                           @QueryMap HashMap<String, String> filters,
                                                                           @Query("sort") String sort,
                                                                           @Query("hide-stock-outs") Boolean isHideStockOuts);

    /**
     * Both shopping-list and category ids can be set together; either one left null is simply
     * omitted.
     */
    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> getByShoppingListId(@Query("shoppinglist-id") Long shoppingListId,
                                                                     @Query("category-id") Long categoryId,
                                                                     @Query("page") Integer page,
                                                                     @QueryMap HashMap<String, String> filters,
                                                                     @Query("sort") String sort,
                                                                     @Query("hide-stock-outs") Boolean isHideStockOuts);

    /**
     * The leading slash resolves against the host root. The parent id fills a path segment and
     * must not be null.
     */
    @GET("/products/categorized/{parentCategoryId}")
    Observable<AppResponse<List<CategorizedProductList>>> getByParentCategoryId(@Path(value = "parentCategoryId") Long parentCategoryId);

    /**
     * The text query is URL-encoded into the query string by Retrofit, so callers pass it
     * unencoded.
     */
    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> searchProduct(@Query("query") String query,
                                                               @Query("page") Integer page,
                                                               @QueryMap HashMap<String, String> filters,
                                                               @Query("sort") String sort,
                                                               @Query("hide-stock-outs") Boolean isHideStockOuts);

    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> searchProductWithCategory(@Query("query") String query,
                                                                           @Query("category-id") Long categoryId,
                                                                           @Query("page") Integer page,
                                                                           @QueryMap HashMap<String, String> filters,
                                                                           @Query("sort") String sort,
                                                                           @Query("hide-stock-outs") Boolean isHideStockOuts);

    /**
     * brand-ids takes a single String sent as one parameter, unlike the Long ids used by the other
     * searches.
     */
    @GET("products/search")
    Observable<AppResponse<ProductSearchInfo>> searchProductWithBrand(@Query("brand-ids") String brand,
                                                                        @Query("category-id") Long categoryId,
                                                                        @Query("page") Integer page,
                                                                        @QueryMap HashMap<String, String> filters,
                                                                        @Query("sort") String sort,
                                                                        @Query("hide-stock-outs") Boolean isHideStockOuts);

    /**
     * The payload is typed as Object, so the converter's result is left untyped and callers only
     * check the wrapper.
     */
    @POST("/favourite-products/{productId}")
    Observable<AppResponse<Object>> addFavorite(@Path("productId") Long productId);

    @DELETE("/favourite-products/{productId}")
    Observable<AppResponse<Object>> removeFavorite(@Path("productId") Long productId);

    @GET("/favourite-products")
    Observable<AppResponse<ProductSearchInfo>> getFavoriteProducts();

    /**
     * Returns only the ids of favourite products instead of the full search info that
     * getFavoriteProducts yields.
     */
    @GET("/favourite-products/ids")
    Observable<AppResponse<List<Long>>> getFavoriteIds();

    @GET("shopping-lists/placeholder/{placeholder}")
    Observable<AppResponse<List<ShoppingListInfo>>> getShoppingLists(@Path("placeholder") String placeholder);

    /**
     * Primitive ints are always sent. This overload adds only requestedItemSize; limit is added in
     * the next one.
     */
    @GET("shopping-lists/placeholder/{placeholder}")
    Observable<AppResponse<List<ShoppingListInfo>>> getShoppingListsWithRequestedItemSize(@Path("placeholder") String placeholder, @Query("requestedItemSize") int requestedItemSize);

    /**
     * Sets both parameters, e.g. ("home", 5, 10) requests
     * shopping-lists/placeholder/home?limit=5&requestedItemSize=10.
     */
    @GET("shopping-lists/placeholder/{placeholder}")
    Observable<AppResponse<List<ShoppingListInfo>>> getShoppingListsWithRequestedItemSize(@Path("placeholder") String placeholder, @Query("limit") int limit , @Query("requestedItemSize") int requestedItemSize);

    @GET("shopping-lists/placeholder/{placeholder}")
    Observable<AppResponse<List<ShoppingListInfo>>> getShoppingLists(@Path("placeholder") String placeholder, @Query("limit") int limit);


    /**
     * The grouped variant of the placeholder path reads its body as Group elements rather than
     * ShoppingListInfo.
     */
    @GET("shopping-lists/placeholder/{placeholder}/grouped")
    Observable<AppResponse<List<Group>>> getGroupedShoppingLists(@Path("placeholder") String placeholder);


    @GET("/shopping-lists/last-orders")
    Observable<AppResponse<ShoppingListInfo>> getLastPurchasedProducts();


    @GET("/shopping-lists/{id}")
    Observable<AppResponse<ShoppingListInfo>> getShoppingListById(@Path("id") Long id);

    /**
     * A POST with no body, answered with a raw AppResponse.
     */
    @POST("products/{id}/remind")
    Observable<AppResponse> productRemind(@Path (value = "id") Long productId);

    @GET("/products/{id}")
    Observable<AppResponse<StoreProductInfo>> getProductById(@Path("id") Long id);

    /**
     * Host-rooted under /api, unlike the relative products/ paths above.
     */
    @GET("/api/trend-keywords")
    Observable<AppResponse<List<String>>> getFrequentSearchKeywords();

}
