/*
 * Logs the user out when run by sending a logout request through the user service under a loading
 * dialog. Success goes to a logout callback and failure to a profile error callback. Both
 * callbacks are bound to the presenter read from the fragment when the task runs.
 */
package app.listeners;

import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.presenter.ProfilePresenter;

import app.callbacks2.LogoutCallback;
import app.callbacks2.ProfileErrorCallback;
import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;

public final class ProfileLogoutTask implements Runnable {
    public final ProfileFragment fragment;

    public ProfileLogoutTask(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void run() {
        ProfilePresenter presenter = this.fragment.presenter;
        LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.logout(), new LogoutCallback(presenter), new ProfileErrorCallback(presenter));
    }
}
