package app.common;

import java.io.Serializable;

/**
 * Action to perform on the wallet.
 * */

public enum WalletAction implements Serializable {
    /**
     * Serialized by name, so renaming a constant breaks previously passed values.
     */
    ADD_CARD, LINK_ACCOUNT, MAKE_PAYMENT, UPDATE_USER;
}
