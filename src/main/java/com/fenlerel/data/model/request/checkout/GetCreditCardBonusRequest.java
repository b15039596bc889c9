/*
 * Holds the card number and expiry month and year used to look up a card bonus. The number is kept
 * as a String, so leading zeros and length stay as given. Month and year are nullable Integers
 * with no range check.
 */
package com.fenlerel.data.model.request.checkout;

public class GetCreditCardBonusRequest {

    private String cardNumber;
    private Integer expireMonth;
    private Integer expireYear;

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getExpireMonth() {
        return expireMonth;
    }

    public Integer getExpireYear() {
        return expireYear;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpireMonth(Integer expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(Integer expireYear) {
        this.expireYear = expireYear;
    }
}
