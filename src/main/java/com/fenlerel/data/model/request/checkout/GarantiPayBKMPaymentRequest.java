/*
 * Carries the bag choice, the balance name, type and value, and the payment type. These are the
 * shared fields of the card request without any card details. All five are nullable holders filled
 * through setters. The payment type is free text, which PaymentType.convert can map from a
 * constant name such as GARANTI_PAY or BKM.
 */
package com.fenlerel.data.model.request.checkout;

public class GarantiPayBKMPaymentRequest {

    private Boolean bagSelected;
    private String balanceName;
    private String balanceType;
    private String balanceValue;
    private String paymentType;

    public Boolean getBagSelected() {
        return bagSelected;
    }

    public String getBalanceName() {
        return balanceName;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getBalanceValue() {
        return balanceValue;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setBagSelected(Boolean bagSelected) {
        this.bagSelected = bagSelected;
    }

    public void setBalanceName(String balanceName) {
        this.balanceName = balanceName;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setBalanceValue(String balanceValue) {
        this.balanceValue = balanceValue;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
