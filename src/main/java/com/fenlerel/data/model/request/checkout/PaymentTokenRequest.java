/*
 * Holds the fields sent when requesting a payment token: the bag choice and balance name, type and
 * value shared with the payment requests, a card number and a payment type.
 */
package com.fenlerel.data.model.request.checkout;

public class PaymentTokenRequest {

    private Boolean bagSelected;
    private String balanceName;
    private String balanceType;
    private String balanceValue;

    /**
     * The card number is the only card detail here. With no security code or expiry, the fields
     * match MasterpassPaymentRequest minus bankIca and token.
     */
    private String cardNumber;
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

    public String getCardNumber() {
        return cardNumber;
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

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
