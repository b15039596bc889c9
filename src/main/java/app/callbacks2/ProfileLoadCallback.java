/*
 * Handles the profile load. On success the User goes to ProfileSettingsFragment.showUser. On
 * failure the error detail is shown. presenter.view must be both a ProfileSettingsFragment and a
 * BaseFragment, because each branch casts it.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.ProfileSettingsFragment;
import app.network2.SuccessHandler;

public final class ProfileLoadCallback implements SuccessHandler {

    public final ProfileSettingsPresenter presenter;

    public ProfileLoadCallback(ProfileSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            ((ProfileSettingsFragment) presenter.view).showUser((User) response.getData());
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
