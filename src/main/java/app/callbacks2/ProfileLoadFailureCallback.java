package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import r.a.a_2;

/**
 * Failure handler for the profile load: hands the error to a_2.b and shows the generic error.
 */
public final class ProfileLoadFailureCallback implements ErrorHandler {
    public final OtpPresenter presenter;

    public ProfileLoadFailureCallback(OtpPresenter otpPresenter) {
        this.presenter = otpPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        OtpPresenter otpPresenter = this.presenter;
        a_2.b(th);
        ((BaseFragment) otpPresenter.view).showGeneralError();
    }
}
