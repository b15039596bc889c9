package com.fenlerel.data.model.response.cart;

import java.io.Serializable;

/**
 * One product in the cart. amount is boxed and may be null; unit is the unit name sent back in
 * cart requests.
 */
public class CartItem implements Serializable {
    private Integer amount;
    private Long lineId;
    private String note;
    private Long productId;
    private String unit;

    public Integer getAmount() {
        return amount;
    }

    public Long getLineId() {
        return lineId;
    }

    public String getNote() {
        return note;
    }

    public Long getProductId() {
        return productId;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
