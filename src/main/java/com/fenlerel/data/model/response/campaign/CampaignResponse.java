/*
 * Carries the result of a campaign request: the list of campaigns plus status fields for the error
 * number, response code and message, and whether a loyalty card was verified. All members are
 * plain getters and setters.
 */
package com.fenlerel.data.model.response.campaign;

import java.io.Serializable;
import java.util.List;

public class CampaignResponse implements Serializable {
    private List<Campaign> campaigns;
    private int errorNumber;
    /**
     * Boxed, so it is null when unset, unlike errorNumber and responseCode, which default to 0;
     * unboxing it while null throws NullPointerException.
     */
    private Boolean loyaltyCardVerified;
    private int responseCode;
    private String responseMessage;

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public Boolean getLoyaltyCardVerified() {
        return loyaltyCardVerified;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public void setLoyaltyCardVerified(Boolean loyaltyCardVerified) {
        this.loyaltyCardVerified = loyaltyCardVerified;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
