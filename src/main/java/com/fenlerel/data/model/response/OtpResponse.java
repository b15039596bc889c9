/*
 * Holds the fields of one OTP claim reply: a claim id, owning object and company, and three
 * second-based timings, each stored and returned unchanged.
 */
package com.fenlerel.data.model.response;

public class OtpResponse {
    private String claimId;
    /**
     * Typed Long here, while LineBase stores companyId as Integer, so moving a value between them
     * needs a conversion.
     */
    private Long companyId;
    /**
     * The three timing fields are plain Integer counts as received; nothing here turns them into a
     * deadline, so measuring elapsed time is up to the caller, and unboxing one that is null
     * throws NullPointerException.
     */
    private Integer expireInSeconds;
    private String objectId;
    private String objectType;
    private Integer phoneNumberClaimTryAgainEnableInSeconds;
    private Integer tryAgainEnableInSeconds;

    public String getClaimId() {
        return this.claimId;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public Integer getExpireInSeconds() {
        return this.expireInSeconds;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public Integer getPhoneNumberClaimTryAgainEnableInSeconds() {
        return this.phoneNumberClaimTryAgainEnableInSeconds;
    }

    public Integer getTryAgainEnableInSeconds() {
        return this.tryAgainEnableInSeconds;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setExpireInSeconds(Integer expireInSeconds) {
        this.expireInSeconds = expireInSeconds;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPhoneNumberClaimTryAgainEnableInSeconds(Integer phoneNumberClaimTryAgainEnableInSeconds) {
        this.phoneNumberClaimTryAgainEnableInSeconds = phoneNumberClaimTryAgainEnableInSeconds;
    }

    public void setTryAgainEnableInSeconds(Integer tryAgainEnableInSeconds) {
        this.tryAgainEnableInSeconds = tryAgainEnableInSeconds;
    }
}
