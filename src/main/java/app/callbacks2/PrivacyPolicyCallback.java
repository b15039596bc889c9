/*
 * Opens an agreement overlay on the home activity with a fixed title, an empty second argument and
 * the response data as its text. The overlay opens whatever the success flag says. The data is
 * cast to String, so a non-string payload throws ClassCastException.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.presenter.ProfilePresenter;

import app.network2.SuccessHandler;

public final class PrivacyPolicyCallback implements SuccessHandler {
    public final ProfilePresenter presenter;

    public PrivacyPolicyCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        ProfilePresenter profilePresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        ((HomeActivity) ((ProfileFragment) profilePresenter.view).homeActivity).showOverlayFragment(AgreementFragment.newInstance("Kişisel Verilerin Korunması Hakkında", "", (String) appResponse.getData()));
    }
}
