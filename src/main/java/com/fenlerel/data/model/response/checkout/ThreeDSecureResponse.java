package com.fenlerel.data.model.response.checkout;

/**
 * Payment reply that asks for 3-D Secure; key holds the HTML of the bank's page.
 */
public class ThreeDSecureResponse {

    private String key;

    public String getKey() {
        return key;
    }
}
