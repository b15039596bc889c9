/*
 * Carries one wallet action value chosen at construction.
 */
package app.request;

import app.common.WalletAction;

public class WalletRequest {

    public WalletAction action;

    public WalletRequest(WalletAction action) {
        this.action = action;
    }
}
