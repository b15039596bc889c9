package com.fenlerel.data.model.request.checkout;

/**
 * Applies a coupon to a checkout by its identifier (a chosen coupon's, or the code typed in).
 */
public class ChequeRequest {

    private String identifier;

    public ChequeRequest(String identifier) {
        this.identifier = identifier;
    }
}
