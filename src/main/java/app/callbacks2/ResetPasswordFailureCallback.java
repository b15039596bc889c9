package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler for the password reset: hands the error to Timber.e and shows the generic error on
 * the view.
 */
public final class ResetPasswordFailureCallback implements ErrorHandler {
    public final OrderViewBinding presenter;

    public ResetPasswordFailureCallback(OrderViewBinding orderViewBinding) {
        this.presenter = orderViewBinding;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        OrderViewBinding orderViewBinding = this.presenter;
        Timber.e(th);
        ((BaseFragment) orderViewBinding.view).showGeneralError();
    }
}
