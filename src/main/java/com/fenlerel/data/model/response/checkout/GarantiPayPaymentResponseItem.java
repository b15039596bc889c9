/*
 * Holds the identifiers and platform targets for one payment item: merchant and terminal ids,
 * gpid, an Android package and class name, and an iOS deep link.
 */
package com.fenlerel.data.model.response.checkout;

public class GarantiPayPaymentResponseItem {

    /**
     * androidPackageName and androidClassName are separate strings, and nothing here checks that
     * either one is present.
     */
    private String androidClassName;

    private String androidPackageName;

    private String gpid;

    private String merchantId;

    private String terminalId;

    /**
     * The name starts with a lowercase i, hence getiOSDeepLink and setiOSDeepLink; Gson matches
     * JSON keys by this field name, so renaming it changes which key is read.
     */
    private String iOSDeepLink;

    /**
     * Gson can build instances through this no-argument constructor and then fill fields directly,
     * bypassing the setters.
     */
    public GarantiPayPaymentResponseItem() {
    }

    public String getAndroidClassName() {
        return androidClassName;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getGpid() {
        return gpid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getiOSDeepLink() {
        return iOSDeepLink;
    }

    public void setAndroidClassName(String androidClassName) {
        this.androidClassName = androidClassName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setiOSDeepLink(String iOSDeepLink) {
        this.iOSDeepLink = iOSDeepLink;
    }
}
