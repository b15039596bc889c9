/*
 * Holds two strings for a callback, pathData and paymentId, which are null until set and never
 * checked here.
 */
package com.fenlerel.data.model.request.checkout;

public class GarantiPayCallbackRequest {

    private String pathData;
    private String paymentId;

    public String getPathData() {
        return pathData;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPathData(String pathData) {
        this.pathData = pathData;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
