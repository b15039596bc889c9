/*
 * Enforcement.getType falls back to PRIVACY_AGREEMENT for any unmatched name.
 */
package com.fenlerel.data.model.response.agreement;

public enum EnforcementType {
    MIGRATION,
    MEMBERSHIP_AGREEMENT,
    PRIVACY_AGREEMENT
}
