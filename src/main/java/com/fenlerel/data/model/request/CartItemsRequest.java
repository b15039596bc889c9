/*
 * Bundles a list of cart items with three option flags for discounts and the delivery fee. The
 * flags are boxed Booleans, so each is null until set, unlike UserRegisterRequest, whose flags
 * default to false.
 */
package com.fenlerel.data.model.request;

import java.util.List;

public class CartItemsRequest {

    private Boolean applyCrmDiscounts;
    private Boolean applySpecialDiscounts;
    private Boolean includeDeliveryFee;
    /**
     * Holds the caller's list reference directly and is null until setItems is called.
     */
    private List<CartItemRequest> items;

    public Boolean getApplyCrmDiscounts() {
        return applyCrmDiscounts;
    }

    public Boolean getApplySpecialDiscounts() {
        return applySpecialDiscounts;
    }

    public Boolean getIncludeDeliveryFee() {
        return includeDeliveryFee;
    }

    public List<CartItemRequest> getItems() {
        return items;
    }

    public void setApplyCrmDiscounts(Boolean applyCrmDiscounts) {
        this.applyCrmDiscounts = applyCrmDiscounts;
    }

    public void setApplySpecialDiscounts(Boolean applySpecialDiscounts) {
        this.applySpecialDiscounts = applySpecialDiscounts;
    }

    public void setIncludeDeliveryFee(Boolean includeDeliveryFee) {
        this.includeDeliveryFee = includeDeliveryFee;
    }

    public void setItems(List<CartItemRequest> items) {
        this.items = items;
    }
}
