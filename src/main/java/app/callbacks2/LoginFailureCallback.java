/*
 * Logs a failed login request through Timber.e and shows the general error message as an alert.
 * The alert is built from the login fragment's context.
 */
package app.callbacks2;

import androidx.fragment.app.Fragment;

import com.fenlerel.R;
import com.fenlerel.fragment.NewLoginFragment;
import com.fenlerel.presenter.LoginPresenter;

import app.network2.ErrorHandler;
import app.util.AppUtils;
import timber.log.Timber;

public final class LoginFailureCallback implements ErrorHandler {
    public final LoginPresenter presenter;

    public LoginFailureCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        LoginPresenter loginPresenter = this.presenter;
        Timber.e(th);
        // The presenter's view is cast to NewLoginFragment. Its context and its getString supply
        // the alert.
        Fragment fragment = (NewLoginFragment) loginPresenter.view;
        AppUtils.showAlert(fragment.getContext(), fragment.getString(R.string.error_message_general));
    }
}
