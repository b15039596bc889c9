/*
 * On a failed payment-methods request, logs the throwable and hides the loading indicator on the
 * presenter's view, which must be a BaseFragment for the cast.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

import com.fenlerel.common.BaseFragment;

public final class PaymentMethodsErrorCallback implements ErrorHandler {
    public final ViewStateHolder presenter;

    public PaymentMethodsErrorCallback(ViewStateHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ViewStateHolder presenter = this.presenter;
        ErrorLogger.log(throwable);
        ((BaseFragment) presenter.view).hideLoading();
    }
}
