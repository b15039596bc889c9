/*
 * Retrofit calls for reading the cart, changing its items and adding an item note. The cart calls
 * return the full CartInfo, so the caller gets the updated cart in one response.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.CartItemsRequest;
import com.fenlerel.data.model.request.ProductNotesUpdateRequest;
import com.fenlerel.data.model.response.cart.CartInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CartService {

    @GET("carts")
    Observable<AppResponse<CartInfo>> getCart(@Query("isCartPage") Boolean isCartPage);

    @PUT("carts/items")
    Observable<AppResponse<CartInfo>> updateCartItem(@Body CartItemsRequest cartItemsRequest);

    @POST("carts/item/notes")
    Observable<AppResponse> addNote(@Body ProductNotesUpdateRequest productNotesRequest);

    /**
     * Repeats the special-campaign GET that CampaignService also declares.
     */
    @GET("campaigns/checks/special")
    Observable<AppResponse<Boolean>> checkForSpecialCampaing();
}
