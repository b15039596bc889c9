/*
 * Gathers what a credit card payment submission needs. This covers the bag choice, a balance name,
 * type and value held as strings, and the card holder, number, security code and expiry. It also
 * holds a payment type string and a secure flag. All fields start null and are filled through
 * setters, and nothing here checks their ranges or formats.
 */
package com.fenlerel.data.model.request.checkout;

public class CreditCardPaymentRequest {

    /**
     * The bag flag and the three balance fields appear with the same types in the other payment
     * request classes of this package.
     */
    private Boolean bagSelected;
    private String balanceName;
    private String balanceType;
    private String balanceValue;

    private String cardHolderName;
    private String cardNumber;
    private Integer cvv2;
    private Integer expireMonth;
    private Integer expireYear;
    private String paymentType;
    private Boolean secure;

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

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getCvv2() {
        return cvv2;
    }

    public Integer getExpireMonth() {
        return expireMonth;
    }

    public Integer getExpireYear() {
        return expireYear;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Boolean getSecure() {
        return secure;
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

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Takes the code as text and parses it into an Integer. Input with non-digit characters, an
     * empty string or null throws NumberFormatException, and in that case the field is left
     * unchanged. After a successful call, getCvv2 returns the parsed number, not the text that was
     * passed in.
     */
    public void setCvv2(String cvv2) {
        this.cvv2 = Integer.valueOf(cvv2);
    }

    public void setExpireMonth(Integer expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(Integer expireYear) {
        this.expireYear = expireYear;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }
}
