/*
 * Shows the pre-information terms fetched during checkout as an AgreementFragment overlay on the
 * home activity. Unlike the register-screen agreement callbacks, it checks the success flag first.
 * A failed reply does nothing and shows no error.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.view.CheckoutView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class PreInformationCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public PreInformationCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            CheckoutView view = presenter.view;
            String data = (String) response.getData();
            ActivityHost host = ((CheckoutPaymentFragment) view).homeActivity;
            AgreementFragment fragment = AgreementFragment.newInstance("\u00d6n Bilgilendirme Ko\u015fullar\u0131", "", data);
            ((HomeActivity) host).showOverlayFragment(fragment);
        }
    }
}
