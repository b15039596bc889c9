/*
 * Holds one line item's figures as a serializable bean with one-field accessors and no
 * computation: the product, its shown amount and single shown price, total and regular totals,
 * loyalty and other discounts, promotion and revenue.
 */
package com.fenlerel.data.model.response;

import com.fenlerel.data.model.response.cart.SimpleProduct;

import java.io.Serializable;

/**
 * Serializing an instance also writes its SimpleProduct, so that object must itself be
 * serializable or writeObject throws NotSerializableException.
 */
public class ItemInfoBase implements Serializable {
    /**
     * Boxed Boolean, so null is a third state beside true and false; unboxing it in a condition
     * throws NullPointerException.
     */
    private Boolean loyalty;
    private Integer loyaltyDiscount;
    private Integer otherDiscount;
    private SimpleProduct product;
    private Integer promotion;
    private Integer revenue;
    /**
     * A String while every price field is Integer; nothing here converts between them.
     */
    private String shownAmount;
    private Integer singleShownPrice;
    /**
     * totalDiscount is not computed from loyaltyDiscount and otherDiscount, and totalPrice is not
     * computed from totalRegularPrice minus discounts; each holds only what was set, and an unset
     * one reads null.
     */
    private Integer totalDiscount;
    private Integer totalPrice;
    private Integer totalRegularPrice;

    public Boolean getLoyalty() {
        return this.loyalty;
    }

    public Integer getLoyaltyDiscount() {
        return this.loyaltyDiscount;
    }

    public Integer getOtherDiscount() {
        return this.otherDiscount;
    }

    public SimpleProduct getProduct() {
        return this.product;
    }

    public Integer getPromotion() {
        return this.promotion;
    }

    public Integer getRevenue() {
        return this.revenue;
    }

    public String getShownAmount() {
        return this.shownAmount;
    }

    public Integer getSingleShownPrice() {
        return this.singleShownPrice;
    }

    public Integer getTotalDiscount() {
        return this.totalDiscount;
    }

    public Integer getTotalPrice() {
        return this.totalPrice;
    }

    public Integer getTotalRegularPrice() {
        return this.totalRegularPrice;
    }

    public void setLoyalty(Boolean loyalty) {
        this.loyalty = loyalty;
    }

    public void setLoyaltyDiscount(Integer loyaltyDiscount) {
        this.loyaltyDiscount = loyaltyDiscount;
    }

    public void setOtherDiscount(Integer otherDiscount) {
        this.otherDiscount = otherDiscount;
    }

    public void setProduct(SimpleProduct product) {
        this.product = product;
    }

    public void setPromotion(Integer promotion) {
        this.promotion = promotion;
    }

    public void setRevenue(Integer revenue) {
        this.revenue = revenue;
    }

    public void setShownAmount(String shownAmount) {
        this.shownAmount = shownAmount;
    }

    public void setSingleShownPrice(Integer singleShownPrice) {
        this.singleShownPrice = singleShownPrice;
    }

    public void setTotalDiscount(Integer totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalRegularPrice(Integer totalRegularPrice) {
        this.totalRegularPrice = totalRegularPrice;
    }
}
