/*
 * Holds a token together with an amount, a callback URL and an order identifier as a plain mutable
 * bean.
 */
package com.fenlerel.data.model.response.checkout;

public class MasterpassTokenResponse {

    /**
     * amount is an Integer, so it can be null when absent; no unit or scale is applied here, and
     * readers must unbox it with care.
     */
    private Integer amount;
    private String callbackUrl;
    private String posOrderId;
    private String token;

    public Integer getAmount() {
        return amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getPosOrderId() {
        return posOrderId;
    }

    public String getToken() {
        return token;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setPosOrderId(String posOrderId) {
        this.posOrderId = posOrderId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
