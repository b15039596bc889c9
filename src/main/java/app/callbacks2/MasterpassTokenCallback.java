/*
 * On success, the token from the response is stored on the fragment's MasterPassManager. It is
 * then passed at once to manager.services.checkMasterPass along with the manager's checkListener,
 * which receives the check result. Failed responses are ignored.
 */
package app.callbacks2;

import app.masterpass.cards.MasterPassManager;
import app.network2.SuccessHandler;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.checkout.MasterpassTokenResponse;
import com.fenlerel.fragment.CheckoutPaymentFragment;

/**
 * Stores the received Masterpass token and checks the Masterpass account with it.
 */
public final class MasterpassTokenCallback implements SuccessHandler {

    public final SchedulerViewBinding presenter;

    public MasterpassTokenCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            MasterpassTokenResponse data = (MasterpassTokenResponse) response.getData();
            MasterPassManager manager = ((CheckoutPaymentFragment) presenter.view).masterpassManager;
            // The token is saved on the manager before the check starts, and that same value is
            // what the check receives.
            String token = manager.token = data.getToken();
            manager.services.checkMasterPass(token, "231", manager.checkListener);
        }
    }
}
