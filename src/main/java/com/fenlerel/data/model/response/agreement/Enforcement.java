/*
 * Holds one enforcement's name and severity text, and getType maps the name onto an
 * EnforcementType.
 */
package com.fenlerel.data.model.response.agreement;

import java.io.Serializable;

public class Enforcement implements Serializable {

    private String enforcementSeverity;
    private String name;

    public String getEnforcementSeverity() {
        return enforcementSeverity;
    }

    public void setEnforcementSeverity(String enforcementSeverity) {
        this.enforcementSeverity = enforcementSeverity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares name case-sensitively with the first two constant names; anything else, such as
     * "migration" or "UNKNOWN", becomes PRIVACY_AGREEMENT, and a null name throws
     * NullPointerException.
     */
    public EnforcementType getType() {
        if (name.equals(EnforcementType.MIGRATION.name())) {
            return EnforcementType.MIGRATION;
        } else if (name.equals(EnforcementType.MEMBERSHIP_AGREEMENT.name())) {
            return EnforcementType.MEMBERSHIP_AGREEMENT;
        } else {
            return EnforcementType.PRIVACY_AGREEMENT;
        }
    }

}
