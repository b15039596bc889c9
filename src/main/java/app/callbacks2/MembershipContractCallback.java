/*
 * Opens the membership agreement text returned by the server as an AgreementFragment overlay on
 * the home activity. As in the other register-screen agreement callbacks, the host comes through
 * the NewRegisterFragment view, and the String data is shown without checking the success flag.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.view.RegisterView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.NewRegisterFragment;
import com.fenlerel.presenter.RegisterPresenter;

public final class MembershipContractCallback implements SuccessHandler {
    public final RegisterPresenter presenter;

    public MembershipContractCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        RegisterPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        RegisterView view = presenter.view;
        String data = (String) response.getData();
        ActivityHost host = ((NewRegisterFragment) view).homeActivity;
        AgreementFragment fragment = AgreementFragment.newInstance("\u00dcyelik S\u00f6zle\u015fmesi", "", data);
        ((HomeActivity) host).showOverlayFragment(fragment);
    }
}
