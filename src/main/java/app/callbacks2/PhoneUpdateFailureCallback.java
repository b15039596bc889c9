package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import r.a.a_2;

/**
 * Failure handler for the OTP send after a phone update. It hands the error to a_2.b and shows the
 * generic error.
 */
public final class PhoneUpdateFailureCallback implements ErrorHandler {
    public final PhoneNumberPresenter presenter;

    public PhoneUpdateFailureCallback(PhoneNumberPresenter phoneNumberPresenter) {
        this.presenter = phoneNumberPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        PhoneNumberPresenter phoneNumberPresenter = this.presenter;
        a_2.b(th);
        ((BaseFragment) phoneNumberPresenter.view).showGeneralError();
    }
}
