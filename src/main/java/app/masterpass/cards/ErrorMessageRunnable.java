/*
 * When run, shows the message in an alert on the manager's context, then hides the manager's
 * loading indicator.
 */
package app.masterpass.cards;

import app.util.AppUtils;

public final class ErrorMessageRunnable implements Runnable {
    public final MasterPassManager host;
    public final String message;

    public ErrorMessageRunnable(MasterPassManager host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        AppUtils.showAlert(host.context, message);
        host.hideLoading();
    }
}
