/*
 * Wraps an email address together with an EnforcementInfo; both are stored by reference without
 * checks and are null until their setters run.
 */
package com.fenlerel.data.model.response.agreement;

import java.io.Serializable;

public class EnforcementInfoData implements Serializable {

    private String email;
    private EnforcementInfo enforcementInfo;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public EnforcementInfo getEnforcementInfo() {
        return enforcementInfo;
    }

    public void setEnforcementInfo(EnforcementInfo enforcementInfo) {
        this.enforcementInfo = enforcementInfo;
    }
}
