/*
 * Fetches campaign shopping lists from a fixed placeholder path and a boolean special-campaign
 * flag, both relative to the base URL.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.ShoppingListInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface CampaignService {

    @GET("shopping-lists/placeholder/CAMPAIGN_LIST")
    Observable<AppResponse<List<ShoppingListInfo>>> getCampaignList();

    /**
     * Uses the same endpoint as the method of this name in CartService.
     */
    @GET("campaigns/checks/special")
    Observable<AppResponse<Boolean>> checkForSpecialCampaing();
}
