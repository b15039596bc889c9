package com.fenlerel.data.model.request;

/**
 * One product of a cart update: the wanted amount in the given unit (a unit name such as PIECE).
 */
public class CartItemRequest {

    private Integer amount;
    private Long productId;
    private String unit;

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
