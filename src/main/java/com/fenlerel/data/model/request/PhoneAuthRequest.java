/*
 * Carries a phone number for authentication together with an email address and an email claim id
 * and token. Every field is a String that starts null and is filled only through the setters.
 */
package com.fenlerel.data.model.request;

public class PhoneAuthRequest {

    private String email;
    private String emailClaimId;
    private String emailClaimToken;
    private String phoneNumber;

    public String getEmail() {
        return email;
    }

    public String getEmailClaimId() {
        return emailClaimId;
    }

    public String getEmailClaimToken() {
        return emailClaimToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailClaimId(String emailClaimId) {
        this.emailClaimId = emailClaimId;
    }

    public void setEmailClaimToken(String emailClaimToken) {
        this.emailClaimToken = emailClaimToken;
    }

    /**
     * Stores the number as given, with no formatting or validation.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
