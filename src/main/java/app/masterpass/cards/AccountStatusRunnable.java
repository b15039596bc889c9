/*
 * When run, wraps the held account link status in an AccountLinkRequest and posts it on the app
 * bus under the account-status-received tag.
 */
package app.masterpass.cards;

import app.common.AccountLinkStatus;
import app.request.AccountLinkRequest;
import app.util.AppUtils;

public final class AccountStatusRunnable implements Runnable {
    public final AccountLinkStatus account;

    public AccountStatusRunnable(AccountLinkStatus account) {
        this.account = account;
    }

    @Override
    public final void run() {
        AppUtils.getBus().post("TAG_MASTERPASS_ACCOUNT_STATUS_RECEIVED", new AccountLinkRequest(account));
    }
}
