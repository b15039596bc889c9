/*
 * Keeps the profile view and loads the user with LoadingManager.subscribeWithDialog. Results go to
 * ProfileLoadCallback and errors to OtpFragmentErrorCallback, and each of them is given this
 * presenter.
 */
package app.callbacks2;

import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.views.ProfileSettingsView;

public class ProfileSettingsPresenter {

    public ProfileSettingsView view;

    public ProfileSettingsPresenter(ProfileSettingsView view) {
        this.view = view;
    }

    public void loadProfile() {
        LoadingManager.getInstance().subscribeWithDialog(
                UserServiceProvider.getInstance().getUser(),
                new ProfileLoadCallback(this),
                new OtpFragmentErrorCallback(this));
    }
}
