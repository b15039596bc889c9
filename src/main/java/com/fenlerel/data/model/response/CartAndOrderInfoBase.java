/*
 * Carries the price, delivery-fee, discount, promotion and revenue amounts plus an expiry time for
 * a cart or order as a serializable bean. Each accessor reads or writes one field, and nothing
 * here computes a total from its parts. So totalPrice, totalDiscount and the total loyalty and
 * other discounts hold only what a caller set, and keeping them consistent with the line and
 * product figures is up to that caller.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;

public class CartAndOrderInfoBase implements Serializable {
    /**
     * The explicit null initialisers match Java's default for object fields; the boxed types let
     * an amount that was never set read as null instead of 0, so a caller that unboxes an unset
     * field into an int or into arithmetic gets a NullPointerException.
     */
    private Integer deliveryPrice = null;
    private Integer shownDeliveryFee = null;
    private Integer lineDeliveryFeeDiscount = null;
    /**
     * The only Long field here; the amounts are Integer and top out at 2,147,483,647, so a sum of
     * several of them done in int can wrap around to a negative value.
     */
    private Long expireTime = null;
    private Integer lineCouponDiscount = null;
    private Integer lineLoyaltyDiscount = null;
    private Integer lineOtherDiscount = null;
    private Integer lineSpecialDiscount = null;
    private Integer productLoyaltyDiscount = null;
    private Integer productOtherDiscount = null;
    private Integer productPrice = null;
    private Integer promotion = null;
    private Integer revenue = null;
    /**
     * The shown line and product discounts are separate fields from the line and product discount
     * parts; no method here ties one to the other.
     */
    private Integer shownLineDiscount = null;
    private Integer shownProductDiscount = null;
    private Integer totalDiscount = null;
    private Integer totalLoyaltyDiscount = null;
    private Integer totalOtherDiscount = null;
    private Integer totalPrice = null;

    public Integer getDeliveryPrice() {
        return this.deliveryPrice;
    }

    /**
     * expireTime is stored as a raw Long with no unit or clock attached; any comparison against
     * the current time is made by the caller.
     */
    public Long getExpireTime() {
        return this.expireTime;
    }

    public Integer getLineCouponDiscount() {
        return this.lineCouponDiscount;
    }

    public Integer getLineDeliveryFeeDiscount() {
        return this.lineDeliveryFeeDiscount;
    }

    public Integer getLineLoyaltyDiscount() {
        return this.lineLoyaltyDiscount;
    }

    public Integer getLineOtherDiscount() {
        return this.lineOtherDiscount;
    }

    public Integer getLineSpecialDiscount() {
        return this.lineSpecialDiscount;
    }

    public Integer getProductLoyaltyDiscount() {
        return this.productLoyaltyDiscount;
    }

    public Integer getProductOtherDiscount() {
        return this.productOtherDiscount;
    }

    public Integer getProductPrice() {
        return this.productPrice;
    }

    public Integer getPromotion() {
        return this.promotion;
    }

    public Integer getRevenue() {
        return this.revenue;
    }

    public Integer getShownDeliveryFee() {
        return this.shownDeliveryFee;
    }

    public Integer getShownLineDiscount() {
        return this.shownLineDiscount;
    }

    public Integer getShownProductDiscount() {
        return this.shownProductDiscount;
    }

    public Integer getTotalDiscount() {
        return this.totalDiscount;
    }

    public Integer getTotalLoyaltyDiscount() {
        return this.totalLoyaltyDiscount;
    }

    public Integer getTotalOtherDiscount() {
        return this.totalOtherDiscount;
    }

    public Integer getTotalPrice() {
        return this.totalPrice;
    }

    /**
     * Setters accept null and store it unchanged, which returns a field to the unset state.
     */
    public void setDeliveryPrice(Integer deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLineCouponDiscount(Integer lineCouponDiscount) {
        this.lineCouponDiscount = lineCouponDiscount;
    }

    public void setLineDeliveryFeeDiscount(Integer lineDeliveryFeeDiscount) {
        this.lineDeliveryFeeDiscount = lineDeliveryFeeDiscount;
    }

    public void setLineLoyaltyDiscount(Integer lineLoyaltyDiscount) {
        this.lineLoyaltyDiscount = lineLoyaltyDiscount;
    }

    public void setLineOtherDiscount(Integer lineOtherDiscount) {
        this.lineOtherDiscount = lineOtherDiscount;
    }

    public void setLineSpecialDiscount(Integer lineSpecialDiscount) {
        this.lineSpecialDiscount = lineSpecialDiscount;
    }

    public void setProductLoyaltyDiscount(Integer productLoyaltyDiscount) {
        this.productLoyaltyDiscount = productLoyaltyDiscount;
    }

    public void setProductOtherDiscount(Integer productOtherDiscount) {
        this.productOtherDiscount = productOtherDiscount;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public void setPromotion(Integer promotion) {
        this.promotion = promotion;
    }

    public void setRevenue(Integer revenue) {
        this.revenue = revenue;
    }

    public void setShownDeliveryFee(Integer shownDeliveryFee) {
        this.shownDeliveryFee = shownDeliveryFee;
    }

    public void setShownLineDiscount(Integer shownLineDiscount) {
        this.shownLineDiscount = shownLineDiscount;
    }

    public void setShownProductDiscount(Integer shownProductDiscount) {
        this.shownProductDiscount = shownProductDiscount;
    }

    public void setTotalDiscount(Integer totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalLoyaltyDiscount(Integer totalLoyaltyDiscount) {
        this.totalLoyaltyDiscount = totalLoyaltyDiscount;
    }

    public void setTotalOtherDiscount(Integer totalOtherDiscount) {
        this.totalOtherDiscount = totalOtherDiscount;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }
}
