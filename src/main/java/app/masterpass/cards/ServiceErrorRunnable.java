/*
 * When run, shows the service error's response description in an alert on the context of the
 * card-list callback's manager.
 */
package app.masterpass.cards;

import cardtek.masterpass.response.ServiceError;

import app.util.AppUtils;

public final class ServiceErrorRunnable implements Runnable {
    public final GetCardsCallback host;
    public final ServiceError error;

    public ServiceErrorRunnable(GetCardsCallback host, ServiceError error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        AppUtils.showAlert(host.manager.context, error.getResponseDesc());
    }
}
