/*
 * Finishes an OTP login. A successful reply's User is saved in the session and handed to the
 * fragment's onLoginSuccess. Otherwise the error detail, or the error code when no detail exists,
 * is shown.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import app.view.AuthenticationOtpView;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public final class UserLoginCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public UserLoginCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        OtpPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            // Saving comes first, so the stored user is already in place when onLoginSuccess runs.
            BaseApplication.getUserSession().saveUser((User) response.getData());
            AuthenticationOtpView view = presenter.view;
            // Both casts read the same response data, so this is the User that was just saved.
            User data = (User) response.getData();
            ((AuthenticationOtpFragment) view).onLoginSuccess(data);
        } else {
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) presenter.view).showError(message);
        }
    }
}
