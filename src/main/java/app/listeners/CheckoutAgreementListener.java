/*
 * Routes taps on agreement links in the checkout payment text to the matching agreement request.
 * Each request carries the fragment's cart line id and the payment type's enum name, and it runs
 * under a loading dialog. Success goes to a callback chosen per link. Failure goes to a shared
 * checkout error callback, and both callbacks are bound to the fragment's presenter.
 */
package app.listeners;

import com.fenlerel.R;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.callbacks2.AgreementLoadCallback;
import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.PreInformationCallback;
import app.network.services.AgreementServiceProvider;
import app.network2.LoadingManager;
import app.util2.OnSpanClickListener;

public final class CheckoutAgreementListener implements OnSpanClickListener {
    public final CheckoutPaymentFragment fragment;

    public CheckoutAgreementListener(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(int id, int position) {
        // Only the two sales agreement link ids trigger a request; any other id does nothing, and
        // the position argument is never read.
        switch (id) {
            case R.id.tv_distant_sales_agreement:
                LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getDistantSalesAgreement(fragment.cartLineId, fragment.paymentType.name()),
                        new AgreementLoadCallback(fragment.presenter), new CheckoutErrorCallback(fragment.presenter));
                break;
            case R.id.tv_distant_sales_modal_agreement:
                LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getDistantSalesModalAgreement(fragment.cartLineId, fragment.paymentType.name()),
                        new PreInformationCallback(fragment.presenter), new CheckoutErrorCallback(fragment.presenter));
                break;
        }
    }
}
