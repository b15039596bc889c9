/*
 * Carries only the balance name, type and value and the payment type, with no card or bag fields.
 * All are strings that stay null until set. The payment type text can be mapped through
 * PaymentType.convert, where any name outside its list yields CASH_ON_DELIVERY.
 */
package com.fenlerel.data.model.request.checkout;

public class OfflinePaymentRequest {

    private String balanceName;
    private String balanceType;
    private String balanceValue;
    private String paymentType;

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
