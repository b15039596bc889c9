/*
 * Mirrors the login callback. The returned User is saved to the session and then passed to
 * onLoginSuccess on the authentication fragment. Failures show the error detail or, when it is
 * null, the error code.
 */
package app.callbacks2;

import app.network2.SuccessHandler;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public final class UserSaveCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public UserSaveCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        OtpPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            // Saving before the fragment call means the session already holds the user when
            // onLoginSuccess runs.
            BaseApplication.getUserSession().saveUser((User) response.getData());
            User data = (User) response.getData();
            ((AuthenticationOtpFragment) presenter.view).onLoginSuccess(data);
        } else {
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) presenter.view).showError(message);
        }
    }
}
