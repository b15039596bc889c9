/*
 * Groups a list of Enforcement entries with a token string; the list is stored and returned by
 * reference, so edits made through either reference are seen by the other, and both fields are
 * null until set.
 */
package com.fenlerel.data.model.response.agreement;

import java.io.Serializable;
import java.util.List;

public class EnforcementInfo implements Serializable {

    private List<Enforcement> enforcements;
    private String token;

    public List<Enforcement> getEnforcements() {
        return enforcements;
    }

    public String getToken() {
        return token;
    }

    public void setEnforcements(List<Enforcement> enforcements) {
        this.enforcements = enforcements;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
