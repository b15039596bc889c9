package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.CartItemsRequest;
import com.fenlerel.data.model.request.ProductNotesUpdateRequest;
import com.fenlerel.data.model.response.cart.CartInfo;

import h.a.n_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CartService {

    /**
     * isCartPage is a query flag; a null value drops it from the URL.
     */
    @GET("carts")
    n_2<AppResponse<CartInfo>> getCart(@Query("isCartPage") Boolean isCartPage);

    @PUT("carts/items")
    n_2<AppResponse<CartInfo>> updateCartItem(@Body CartItemsRequest cartItemsRequest);

    @POST("carts/item/notes")
    n_2<AppResponse> addNote(@Body ProductNotesUpdateRequest productNotesRequest);

    /**
     * Same path as CampaignService.checkForSpecialCampaing, so a route change must be made in
     * both.
     */
    @GET("campaigns/checks/special")
    n_2<AppResponse<Boolean>> checkForSpecialCampaing();
}
