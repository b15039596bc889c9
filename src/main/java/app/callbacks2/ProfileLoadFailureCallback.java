package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler for the profile load: hands the error to Timber.e and shows the generic error.
 */
public final class ProfileLoadFailureCallback implements ErrorHandler {
    public final OtpPresenter presenter;

    public ProfileLoadFailureCallback(OtpPresenter otpPresenter) {
        this.presenter = otpPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        OtpPresenter otpPresenter = this.presenter;
        Timber.e(th);
        ((BaseFragment) otpPresenter.view).showGeneralError();
    }
}
