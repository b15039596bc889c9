package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler bound to a ViewRefHolder: hands the error to Timber.e and shows the generic error.
 */
public final class LoginUpdateFailureCallback implements ErrorHandler {
    public final ViewRefHolder presenter;

    public LoginUpdateFailureCallback(ViewRefHolder viewRefHolder) {
        this.presenter = viewRefHolder;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        ViewRefHolder viewRefHolder = this.presenter;
        Timber.e(th);
        ((BaseFragment) viewRefHolder.view).showGeneralError();
    }
}
