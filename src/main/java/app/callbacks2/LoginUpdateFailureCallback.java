package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import r.a.a_2;

/**
 * Failure handler bound to a ViewRefHolder: hands the error to a_2.b and shows the generic error.
 */
public final class LoginUpdateFailureCallback implements ErrorHandler {
    public final ViewRefHolder presenter;

    public LoginUpdateFailureCallback(ViewRefHolder viewRefHolder) {
        this.presenter = viewRefHolder;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        ViewRefHolder viewRefHolder = this.presenter;
        a_2.b(th);
        ((BaseFragment) viewRefHolder.view).showGeneralError();
    }
}
