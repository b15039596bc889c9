/*
 * Handles a failed profile request by logging the throwable and showing a general error on the
 * profile view. The view must be a BaseFragment for the cast to pass.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.ProfilePresenter;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

public final class ProfileErrorCallback implements ErrorHandler {
    public final ProfilePresenter presenter;

    public ProfileErrorCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onError(Throwable th) {
        ProfilePresenter presenter = this.presenter;
        ErrorLogger.logError(th);
        ((BaseFragment) presenter.view).showGeneralError();
    }
}
