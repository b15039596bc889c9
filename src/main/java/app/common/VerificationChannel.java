package app.common;

import java.io.Serializable;

/**
 * Different delivery channels for verification.
 * */

public enum VerificationChannel implements Serializable {
    /**
     * Serialized by name, so renaming a constant breaks values already passed on.
     */
    PHONE, EMAIL, CHECKOUT;
}
