/*
 * Handles a failed FAQ request by logging the throwable and hiding the loading indicator on the
 * presenter's view, so the screen leaves its loading state.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

import com.fenlerel.common.BaseFragment;

public final class FaqErrorCallback implements ErrorHandler {
    public final ProductViewBinding presenter;

    public FaqErrorCallback(ProductViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ProductViewBinding presenter = this.presenter;
        ErrorLogger.log(throwable);
        ((BaseFragment) presenter.view).hideLoading();
    }
}
