package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;

/**
 * Logs the error and shows the general error on the checkout screen.
 */
public final class CheckoutErrorCallback implements ErrorHandler {

    public final SchedulerViewBinding presenter;

    public CheckoutErrorCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        // No error detail is read here; every failure gets the general message.
        ErrorLogger.log(throwable);
        ((BaseFragment) presenter.view).showGeneralError();
    }
}
