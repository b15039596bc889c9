/*
 * Carries the bag choice and the balance name, type and value shared with the other payment
 * requests. It adds a bankIca string, a card number, a payment type and a token. All are nullable
 * holders filled through setters.
 */
package com.fenlerel.data.model.request.checkout;

public class MasterpassPaymentRequest {

    private Boolean bagSelected;
    private String balanceName;
    private String balanceType;
    private String balanceValue;

    private String bankIca;
    /**
     * Unlike CreditCardPaymentRequest, this class has no holder name, security code or expiry
     * fields. Its card data is limited to cardNumber, bankIca and token.
     */
    private String cardNumber;
    private String paymentType;
    private String token;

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

    public String getBankIca() {
        return bankIca;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getToken() {
        return token;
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

    public void setBankIca(String bankIca) {
        this.bankIca = bankIca;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
