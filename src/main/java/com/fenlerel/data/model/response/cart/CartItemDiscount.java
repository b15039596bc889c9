/*
 * Adds a lineItemId to the shared discount fields, tying the discount to one line item; the id
 * stays null until set.
 */
package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.DiscountBase;

import java.io.Serializable;

public class CartItemDiscount extends DiscountBase implements Serializable {
    private Long lineItemId;

    public Long getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(Long lineItemId) {
        this.lineItemId = lineItemId;
    }
}
