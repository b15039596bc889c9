/*
 * Carries one discount entry: an identifier, a name, an integer discount and a free-text discount
 * type, each a plain settable field.
 */
package com.fenlerel.data.model.response.checkout;

public class ChequeResponse {

    /**
     * discount is an Integer that may be null, and discountType is an unchecked String, so any
     * value is accepted and comparisons must be made by string.
     */
    private Integer discount;
    private String discountType;
    private String identifier;
    private String name;

    public Integer getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }
}
