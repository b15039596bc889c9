package app.common;

import java.io.Serializable;

/**
 * Holds information about type of profile
 * field.
 * */

public enum ProfileField implements Serializable {
    /**
     * Serialized by name, so renaming a constant breaks values already passed on.
     */
    EMAIL, PHONE, NAME, LAST_NAME, GENDER
}
