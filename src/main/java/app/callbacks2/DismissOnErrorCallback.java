/*
 * Failure handler for user-info requests: it logs the throwable, then shows the generic error on
 * the presenter's view. It only logs and shows the error; no screen is closed here.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;

public final class DismissOnErrorCallback implements ErrorHandler {
    public final UserInfoPresenter presenter;

        public DismissOnErrorCallback(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        ErrorLogger.log(th);
        ((BaseFragment) userInfoPresenter.view).showGeneralError();
    }
}
