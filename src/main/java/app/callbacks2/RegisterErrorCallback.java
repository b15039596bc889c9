/*
 * Logs the throwable of a failed register-screen request. Unlike the error callbacks that hold a
 * view, it hides no loading indicator and leaves the screen as it is.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

import com.fenlerel.presenter.RegisterPresenter;

public final class RegisterErrorCallback implements ErrorHandler {
    public final RegisterPresenter presenter;

    public RegisterErrorCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
