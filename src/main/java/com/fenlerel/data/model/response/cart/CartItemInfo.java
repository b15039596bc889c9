/*
 * Pairs a cart item with its list of item discounts on top of the shared item-info fields; both
 * are plain accessors and stay null until set.
 */
package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.ItemInfoBase;

import java.io.Serializable;
import java.util.List;

public class CartItemInfo extends ItemInfoBase implements Serializable {

    private CartItem item;
    private List<CartItemDiscount> discounts;

    public List<CartItemDiscount> getDiscounts() {
        return discounts;
    }

    public CartItem getItem() {
        return item;
    }

    public void setDiscounts(List<CartItemDiscount> discounts) {
        this.discounts = discounts;
    }

    public void setItem(CartItem item) {
        this.item = item;
    }
}
