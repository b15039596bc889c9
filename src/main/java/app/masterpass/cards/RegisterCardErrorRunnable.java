/*
 * When run, shows the service error's response description in an alert, using the context of the
 * manager behind the register-card handler.
 */
package app.masterpass.cards;

import cardtek.masterpass.response.ServiceError;

import app.util.AppUtils;

public final class RegisterCardErrorRunnable implements Runnable {
    public final MasterPassManager.RegisterCardHandler host;
    public final cardtek.masterpass.response.ServiceError error;

    public RegisterCardErrorRunnable(MasterPassManager.RegisterCardHandler host, ServiceError error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        AppUtils.showAlert(host.manager.context, error.getResponseDesc());
    }
}
