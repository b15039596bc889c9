package com.fenlerel.data.model.request;

import java.io.Serializable;

/**
 * Filled from the parameters of a password-reset link (code, email, id, claim-id, token), then
 * the new password. Serializable, since it is passed to the screens in their arguments.
 */
public class ResetPasswordRequest implements Serializable {

    private String claimId;
    private String code;
    private String email;
    private String id;
    private String password;
    private String token;

    public String getClaimId() {
        return claimId;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
