/*
 * On a failed request, logs the throwable and hides the loading indicator on the holder's view, so
 * the screen leaves its loading state. The view must be a BaseFragment for the cast.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

import com.fenlerel.common.BaseFragment;

public final class ProgressErrorCallback implements ErrorHandler {
    public final PasswordResetViewHolder presenter;

    public ProgressErrorCallback(PasswordResetViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        PasswordResetViewHolder presenter = this.presenter;
        ErrorLogger.log(throwable);
        ((BaseFragment) presenter.view).hideLoading();
    }
}
