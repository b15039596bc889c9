package app.callbacks2;

import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.view.AuthenticationView;

public class OtpPresenter {
    public AuthenticationView view;

    public OtpPresenter(AuthenticationView view) {
        this.view = view;
    }

    /**
     * Fetches the user profile behind a loading dialog. Success goes to UserLoadedCallback,
     * failure to ProfileLoadFailureCallback.
     */
    public final void loadAccount() {
        LoadingManager.getInstance().subscribeWithDialog(
                UserServiceProvider.getInstance().getUser(),
                new UserLoadedCallback(this),
                new ProfileLoadFailureCallback(this)
        );
    }
}
