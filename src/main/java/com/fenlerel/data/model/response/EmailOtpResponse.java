/*
 * Carries claim data for an email address and a phone number as a plain bean that is not
 * Serializable. Each side has a claim id and an expiry in seconds; only the email claim has a
 * token and only the phone claim has a retry delay. Each accessor touches a single field.
 */
package com.fenlerel.data.model.response;

public class EmailOtpResponse {
    private String email;
    /**
     * The seconds values are stored as received, and nothing here records when they were set, so
     * turning one into a deadline means pairing it with a timestamp taken by the caller.
     */
    private Integer emailClaimExpireInSeconds;
    private String emailClaimId;
    private String emailClaimToken;
    private String phoneNumber;
    private Integer phoneNumberClaimExpireInSeconds;
    private String phoneNumberClaimId;
    /**
     * Like the expiry fields, this retry delay is a bare count with no countdown or time check in
     * this class.
     */
    private Integer phoneNumberClaimTryAgainEnableInSeconds;

    public String getEmail() {
        return this.email;
    }

    public Integer getEmailClaimExpireInSeconds() {
        return this.emailClaimExpireInSeconds;
    }

    public String getEmailClaimId() {
        return this.emailClaimId;
    }

    public String getEmailClaimToken() {
        return this.emailClaimToken;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public Integer getPhoneNumberClaimExpireInSeconds() {
        return this.phoneNumberClaimExpireInSeconds;
    }

    public String getPhoneNumberClaimId() {
        return this.phoneNumberClaimId;
    }

    public Integer getPhoneNumberClaimTryAgainEnableInSeconds() {
        return this.phoneNumberClaimTryAgainEnableInSeconds;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailClaimExpireInSeconds(Integer emailClaimExpireInSeconds) {
        this.emailClaimExpireInSeconds = emailClaimExpireInSeconds;
    }

    public void setEmailClaimId(String emailClaimId) {
        this.emailClaimId = emailClaimId;
    }

    public void setEmailClaimToken(String emailClaimToken) {
        this.emailClaimToken = emailClaimToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberClaimExpireInSeconds(Integer phoneNumberClaimExpireInSeconds) {
        this.phoneNumberClaimExpireInSeconds = phoneNumberClaimExpireInSeconds;
    }

    public void setPhoneNumberClaimId(String phoneNumberClaimId) {
        this.phoneNumberClaimId = phoneNumberClaimId;
    }

    public void setPhoneNumberClaimTryAgainEnableInSeconds(Integer phoneNumberClaimTryAgainEnableInSeconds) {
        this.phoneNumberClaimTryAgainEnableInSeconds = phoneNumberClaimTryAgainEnableInSeconds;
    }
}
