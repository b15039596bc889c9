/*
 * Carries an email verification attempt: the entered code, the email address, and the claim id and
 * token pair for the email claim. There is no constructor that takes arguments, so every field
 * stays null until its setter runs.
 */
package com.fenlerel.data.model.request;

public class EmailVerifyRequest {
    private String code;
    private String email;
    private String emailClaimId;
    private String emailClaimToken;

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailClaimId() {
        return emailClaimId;
    }

    public String getEmailClaimToken() {
        return emailClaimToken;
    }

    public void setCode(String code) {
        this.code = code;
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

}
