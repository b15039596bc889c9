/*
 * Holds one ordered product line as plain values: product and store ids, the id of its line, the
 * amounts ordered, delivered, invoiced and given as a gift, four price figures, unit data, a note
 * and two timestamps. All fields are boxed or Strings, so each can be null. No method relates one
 * value to another; for example, deliveredAmount is never checked against amount.
 */
package com.fenlerel.data.model.response.order;

import java.io.Serializable;

public class OrderItem implements Serializable {
    /**
     * amount, deliveredAmount, invoicedAmount and giftAmount are separate counts with no enforced
     * relation; any total or remainder, such as amount minus deliveredAmount, must be computed by
     * the caller with null checks.
     */
    private Integer amount;
    /**
     * basePrice, regularPrice, salePrice and loyaltyPrice are independent Integers in a unit not
     * fixed here, and the class picks none of them as the price to charge.
     */
    private Integer basePrice;

    private String baseUnit;
    /**
     * createdAt and lastUpdatedAt are Strings, unlike the Date fields of Address and
     * NotificationData, so ordering items by time needs parsing first.
     */
    private String createdAt;
    private Integer deliveredAmount;
    private Integer giftAmount;
    private Long id;
    private Integer invoicedAmount;
    private String lastUpdatedAt;
    /**
     * A plain id; nothing in this class links it to an OrderLine object.
     */
    private Long lineId;
    private Integer loyaltyPrice;
    private String note;
    private Long productId;
    private Integer regularPrice;
    private Integer salePrice;
    private Long storeId;
    /**
     * unit, baseUnit and unitAmount are stored as given; no conversion between unit and baseUnit
     * happens here.
     */
    private String unit;
    private Integer unitAmount;

    public Integer getAmount() {
        return this.amount;
    }

    public Integer getBasePrice() {
        return this.basePrice;
    }

    public String getBaseUnit() {
        return this.baseUnit;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public Integer getDeliveredAmount() {
        return this.deliveredAmount;
    }

    public Integer getGiftAmount() {
        return this.giftAmount;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getInvoicedAmount() {
        return this.invoicedAmount;
    }

    public String getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public Long getLineId() {
        return this.lineId;
    }

    public Integer getLoyaltyPrice() {
        return this.loyaltyPrice;
    }

    public String getNote() {
        return this.note;
    }

    public Long getProductId() {
        return this.productId;
    }

    public Integer getRegularPrice() {
        return this.regularPrice;
    }

    public Integer getSalePrice() {
        return this.salePrice;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public String getUnit() {
        return this.unit;
    }

    public Integer getUnitAmount() {
        return this.unitAmount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBasePrice(Integer basePrice) {
        this.basePrice = basePrice;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveredAmount(Integer deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

    public void setGiftAmount(Integer giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvoicedAmount(Integer invoicedAmount) {
        this.invoicedAmount = invoicedAmount;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setLoyaltyPrice(Integer loyaltyPrice) {
        this.loyaltyPrice = loyaltyPrice;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRegularPrice(Integer regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitAmount(Integer unitAmount) {
        this.unitAmount = unitAmount;
    }
}
