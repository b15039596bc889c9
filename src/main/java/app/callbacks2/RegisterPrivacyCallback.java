/*
 * Opens an agreement text as an overlay on the home activity when its reply arrives for the
 * register screen. The reply's data is used as the text without a success check. An
 * AgreementFragment is built with a fixed title, an empty second argument and that text.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.NewRegisterFragment;
import com.fenlerel.presenter.RegisterPresenter;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.view.RegisterView;

public final class RegisterPrivacyCallback implements SuccessHandler {
    public final RegisterPresenter presenter;

    public RegisterPrivacyCallback(RegisterPresenter registerPresenter) {
        this.presenter = registerPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        RegisterPresenter registerPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        RegisterView registerView = registerPresenter.view;
        // Casting null to String does not throw, so a reply without data still opens the
        // agreement, with null text.
        String data = (String) appResponse.getData();
        // The view must be a NewRegisterFragment. Its host is cast to HomeActivity to show the
        // overlay.
        ActivityHost homeActivity = ((NewRegisterFragment) registerView).homeActivity;
        AgreementFragment agreementFragment = AgreementFragment.newInstance("Ki\u015fisel Verilere \u0130li\u015fkin", "", data);
        ((HomeActivity) homeActivity).showOverlayFragment(agreementFragment);
    }
}
