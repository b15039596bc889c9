/*
 * Describes a cart on top of the shared cart-and-order base: its line, bag data, item entries,
 * lists of unavailable and shortfall items, cart-level discounts, a merged flag and two checkout
 * amounts. All members are plain accessors, and bagInfo has a getter only.
 */
package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.CartAndOrderInfoBase;

import java.io.Serializable;
import java.util.List;

public class CartInfo extends CartAndOrderInfoBase implements Serializable {

    private Line line = null;
    private BagInfo bagInfo = null;
    private List<CartItemInfo> itemInfos;
    /**
     * unavailableItems and shortfallItems share the UnavailableLineItem type, so only the list an
     * entry sits in tells the two cases apart.
     */
    private List<UnavailableLineItem> unavailableItems;
    private List<UnavailableLineItem> shortfallItems;
    private List<CartDiscount> discounts;
    /**
     * Boxed Boolean, so getMerged can return null; unboxing that straight into a boolean throws
     * NullPointerException.
     */
    private Boolean merged = null;
    /**
     * Both amounts are boxed Integers that stay null when unset, so callers must null-check before
     * doing arithmetic.
     */
    private Integer minimumRequiredRevenue = null;
    private Integer priceLeftForCheckout = null;

    public BagInfo getBagInfo() {
        return bagInfo;
    }

    public List<CartDiscount> getDiscounts() {
        return discounts;
    }

    public List<CartItemInfo> getItemInfos() {
        return itemInfos;
    }

    public Line getLine() {
        return line;
    }

    public Boolean getMerged() {
        return merged;
    }

    public Integer getMinimumRequiredRevenue() {
        return minimumRequiredRevenue;
    }

    public Integer getPriceLeftForCheckout() {
        return priceLeftForCheckout;
    }

    public List<UnavailableLineItem> getShortfallItems() {
        return shortfallItems;
    }

    public List<UnavailableLineItem> getUnavailableItems() {
        return unavailableItems;
    }

    public void setDiscounts(List<CartDiscount> discounts) {
        this.discounts = discounts;
    }

    public void setItemInfos(List<CartItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setMerged(Boolean merged) {
        this.merged = merged;
    }

    public void setMinimumRequiredRevenue(Integer minimumRequiredRevenue) {
        this.minimumRequiredRevenue = minimumRequiredRevenue;
    }

    public void setPriceLeftForCheckout(Integer priceLeftForCheckout) {
        this.priceLeftForCheckout = priceLeftForCheckout;
    }

    public void setShortfallItems(List<UnavailableLineItem> shortfallItems) {
        this.shortfallItems = shortfallItems;
    }

    public void setUnavailableItems(List<UnavailableLineItem> unavailableItems) {
        this.unavailableItems = unavailableItems;
    }
}
