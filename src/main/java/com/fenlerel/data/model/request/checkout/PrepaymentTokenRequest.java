package com.fenlerel.data.model.request.checkout;

/**
 * Asks for a payment token before the payment itself; only the payment type is known then.
 */
public class PrepaymentTokenRequest {

    private String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
