/*
 * Takes the token issued by the server and starts a card check with it through the payment
 * screen's MasterPassManager. On failure the server's error detail is shown instead.
 */
package app.callbacks2;

import app.masterpass.cards.MasterPassManager;
import app.network2.SuccessHandler;
import app.core.view.StateView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.checkout.MasterpassTokenResponse;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentMethodsMasterpassTokenCallback implements SuccessHandler {
    public final ViewStateHolder presenter;

    public PaymentMethodsMasterpassTokenCallback(ViewStateHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        ViewStateHolder presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        boolean successful = response.getSuccessful();
        StateView view = presenter.view;
        if (successful) {
            MasterpassTokenResponse data = (MasterpassTokenResponse) response.getData();
            MasterPassManager manager = ((PaymentMethodsFragment) view).masterpassManager;
            // The token is also kept on the manager, so it stays available there after this call.
            String token = manager.token = data.getToken();
            // The check's result goes to the manager's checkListener rather than back to this
            // callback.
            manager.services.checkMasterPass(token, "231", manager.checkListener);
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
