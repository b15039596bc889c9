package app.common;

import java.io.Serializable;

/**
 * Helper enumeration to determine
 * auth mode.
 * */

public enum AuthMode  implements Serializable {
    /**
     * Serialized by name, so renaming a constant breaks previously passed or stored values.
     */
    LOGIN, REGISTER, ACCOUNT_RECOVERY
}
