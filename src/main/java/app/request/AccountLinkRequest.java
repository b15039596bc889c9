/*
 * Holds one account link status value passed in at construction.
 */
package app.request;

import app.common.AccountLinkStatus;

public class AccountLinkRequest {

    public AccountLinkStatus status;

    public AccountLinkRequest(AccountLinkStatus status) {
        this.status = status;
    }
}
