package app.callbacks2;

import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.view.AuthenticationOtpView;

public class OtpPresenter {
    public AuthenticationOtpView view;

    public OtpPresenter(AuthenticationOtpView view) {
        this.view = view;
    }

    /**
     * Fetches the user profile behind a loading dialog. Success goes to UserLoginCallback,
     * failure to ProfileLoadFailureCallback.
     */
    public final void loadAccount() {
        LoadingManager.getInstance().subscribeWithDialog(
                UserServiceProvider.getInstance().getUser(),
                new UserLoginCallback(this),
                new ProfileLoadFailureCallback(this)
        );
    }
}
