/*
 * On success, the String payload becomes the body of an AgreementFragment. The HomeActivity of the
 * CheckoutPaymentFragment in presenter.view opens it, with a fixed title and an empty second
 * argument. A failed response does nothing.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;

/**
 * Shows the loaded Masterpass terms of use.
 */
public final class MasterpassAgreementCallback implements SuccessHandler {

    public final SchedulerViewBinding presenter;

    public MasterpassAgreementCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            // The data must be a String, or this cast throws.
            String data = (String) response.getData();
            ((HomeActivity) ((CheckoutPaymentFragment) presenter.view).homeActivity)
                    .showOverlayFragment(AgreementFragment.newInstance("Masterpass Kullanım Koşulları", "", data));
        }
    }
}
