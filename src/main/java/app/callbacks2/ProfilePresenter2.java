package app.callbacks2;

import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.views.ProfileView2;

public class ProfilePresenter2 {

    public ProfileView2 view;

    public ProfilePresenter2(ProfileView2 view) {
        this.view = view;
    }

    public void loadProfile() {
        // The user loads behind a loading dialog; success needs the view to be a
        // ProfileSettingsFragment.
        LoadingManager.getInstance().subscribeWithDialog(
                UserServiceProvider.getInstance().getUser(),
                new ProfileLoadCallback(this),
                new OtpFragmentErrorCallback(this));
    }
}
