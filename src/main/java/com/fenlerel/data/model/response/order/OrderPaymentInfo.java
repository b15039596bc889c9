/*
 * Payment record for one order, held as a Serializable bean. A single raw type string is read two
 * ways, as a BalanceType and as a PaymentType, each converted on every call. The created and
 * last-updated timestamps are kept as unparsed strings rather than dates.
 */
package com.fenlerel.data.model.response.order;

import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.checkout.BalanceType;

import java.io.Serializable;

public class OrderPaymentInfo implements Serializable {
    private String bank;
    private Long chargeId;
    /**
     * Timestamps stay as strings here; any parsing is left to callers.
     */
    private String createdAt;
    private Long id;
    private String lastUpdatedAt;
    private Boolean manualAuthorized;
    private Long orderId;
    private Long paymentOptionId;
    private String posPaymentReferenceId;
    private Integer price;
    private Boolean threeDSecure;
    /**
     * Source for both getBalanceType and getType; there is no getter returning the raw string
     * itself.
     */
    private String type;

    /**
     * Converts the same type string that getType reads, through BalanceType's converter instead of
     * PaymentType's.
     */
    public BalanceType getBalanceType() {
        return BalanceType.convert(type);
    }

    public String getBank() {
        return bank;
    }

    public Long getChargeId() {
        return chargeId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Boolean getManualAuthorized() {
        return manualAuthorized;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getPaymentOptionId() {
        return paymentOptionId;
    }

    public String getPosPaymentReferenceId() {
        return posPaymentReferenceId;
    }

    public Integer getPrice() {
        return price;
    }

    public Boolean getThreeDSecure() {
        return threeDSecure;
    }

    /**
     * Returns the converted PaymentType, while setType takes the raw String.
     */
    public PaymentType getType() {
        return PaymentType.convert(type);
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setManualAuthorized(Boolean manualAuthorized) {
        this.manualAuthorized = manualAuthorized;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPaymentOptionId(Long paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public void setPosPaymentReferenceId(String posPaymentReferenceId) {
        this.posPaymentReferenceId = posPaymentReferenceId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setThreeDSecure(Boolean threeDSecure) {
        this.threeDSecure = threeDSecure;
    }

    public void setType(String type) {
        this.type = type;
    }
}
