/*
 * Logs a failed home request's throwable and changes nothing on screen; onError does not touch the
 * stored presenter.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

public final class HomeErrorCallback implements ErrorHandler {
    public final HomePresenter presenter;

    public HomeErrorCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
