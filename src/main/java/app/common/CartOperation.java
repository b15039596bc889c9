package app.common;

import java.io.Serializable;

/**
 * Kind of operation applied on the cart.
 * */

public enum CartOperation implements Serializable {
    /**
     * Enum values serialize by constant name, so renaming a constant breaks values read back.
     */
    ADD, UPDATE;
}
