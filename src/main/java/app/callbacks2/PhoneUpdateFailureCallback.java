package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler for the OTP send after a phone update. It hands the error to Timber.e and shows the
 * generic error.
 */
public final class PhoneUpdateFailureCallback implements ErrorHandler {
    public final PaymentFragmentHolder presenter;

    public PhoneUpdateFailureCallback(PaymentFragmentHolder phoneNumberPresenter) {
        this.presenter = phoneNumberPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        PaymentFragmentHolder phoneNumberPresenter = this.presenter;
        Timber.e(th);
        ((BaseFragment) phoneNumberPresenter.fragment).showGeneralError();
    }
}
