/*
 * Receives agreement text fetched for the checkout payment screen and opens it in an overlay
 * AgreementFragment on the host HomeActivity. A failed response is ignored: nothing is shown and
 * no error is reported.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.view.CheckoutView;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class AgreementLoadCallback implements SuccessHandler {
    public final SchedulerViewBinding binding;

        public AgreementLoadCallback(SchedulerViewBinding schedulerViewBinding) {
        this.binding = schedulerViewBinding;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding schedulerViewBinding = this.binding;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            CheckoutView checkoutView = schedulerViewBinding.view;
            // The response data must be the agreement body as a String; any other type makes this
            // cast throw ClassCastException.
            String agreementText = (String) appResponse.getData();
            CheckoutPaymentFragment checkoutPaymentFragment = (CheckoutPaymentFragment) checkoutView;
            ActivityHost activityHost = checkoutPaymentFragment.homeActivity;
            // Passes a fixed title, an empty second argument and the fetched text as the content.
            AgreementFragment newInstance = AgreementFragment.newInstance("Mesafeli Satış Sözleşmesi", "", agreementText);
            ((HomeActivity) activityHost).showOverlayFragment(newInstance);
        }
    }
}
