/*
 * Each error is logged, and then presenter.loadData() is called again right away with no delay.
 * Every failed load therefore starts a new one.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.presenter.SplashPresenter;

/**
 * Logs the error and retries loading data.
 */
public final class SplashRetryCallback implements ErrorHandler {

    public final SplashPresenter presenter;

    public SplashRetryCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ErrorLogger.log(throwable);
        presenter.loadData();
    }
}
