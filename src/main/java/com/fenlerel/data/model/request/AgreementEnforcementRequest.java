/*
 * A mutable bean that records which agreements were accepted, together with an email and a token.
 * Every field starts null and is filled only through the setters.
 */
package com.fenlerel.data.model.request;

import java.util.List;

public class AgreementEnforcementRequest {

    private List<String> acceptedAgreements;
    private String email;
    private String token;

    public List<String> getAcceptedAgreements() {
        return acceptedAgreements;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * getAcceptedAgreements().
     */
    public void setAcceptedAgreements(List<String> acceptedAgreements) {
        this.acceptedAgreements = acceptedAgreements;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
