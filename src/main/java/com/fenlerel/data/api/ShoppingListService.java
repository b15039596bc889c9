/*
 * Retrofit definition of the user's own shopping lists: fetching lists and their items, creating
 * or deleting a list, and adding or removing products. Every path is host-rooted.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.ProductSearchInfo;
import com.fenlerel.data.model.response.product.UserShoppingList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShoppingListService {

    @GET("/user-shopping-lists")
    Observable<AppResponse<List<UserShoppingList>>> getUserShoppingLists();

    @GET("/user-shopping-lists/{listId}/items")
    Observable<AppResponse<ProductSearchInfo>> getUserShoppingListItems(@Path("listId") Long listId);

    @DELETE("/user-shopping-lists/{listId}")
    Observable<AppResponse<Object>> removeUserShoppingList(@Path("listId") Long listId);

    /**
     * Creates a list by its name in the path rather than by an id. Retrofit percent-encodes the
     * name, and a null name or product id throws when the call is built.
     */
    @POST("/user-shopping-lists/{listName}/{productId}")
    Observable<AppResponse<Object>> addUserShoppingList(@Path("listName") String listName, @Path("productId") Long productId);

    @POST("/user-shopping-lists/{listId}/items/{productId}")
    Observable<AppResponse<Object>> addToUserShoppingList(@Path("listId") Long listId, @Path("productId") Long productId);

    /**
     * Removes one product from one list by both ids; the list itself is removed through
     * removeUserShoppingList.
     */
    @DELETE("/user-shopping-lists/{listId}/items/{productId}")
    Observable<AppResponse<Object>> removeFromUserShoppingList(@Path("listId") Long listId, @Path("productId") Long productId);

}
