/*
 * Starts a Masterpass purchase once the server returns a purchase token. The purchase service
 * receives the token, amount, order id and callback URL from the response, plus the name of the
 * card chosen on the payment fragment. It also receives three helpers bound to the fragment, which
 * are handed to the purchase callback. A failed response produces no action here.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.checkout.MasterpassTokenResponse;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.listeners.CheckoutDialogShower;
import app.listeners.CheckoutPaymentRefreshTask;
import app.listeners.MasterpassOpenRunnable;
import app.masterpass.cards.MasterPassManager;
import app.masterpass.cards.PurchaseCallback;
import app.network2.SuccessHandler;
import app.view.CheckoutView;

public final class MasterpassPurchaseTokenCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public MasterpassPurchaseTokenCallback(SchedulerViewBinding binding) {
        this.presenter = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            CheckoutView view = presenter.view;
            MasterpassTokenResponse data = (MasterpassTokenResponse) response.getData();
            CheckoutPaymentFragment fragment = (CheckoutPaymentFragment) view;
            MasterPassManager manager = fragment.masterpassManager;
            String token = data.getToken();
            // amount is an Integer that is unboxed below with intValue, so a missing amount throws
            // NullPointerException.
            Integer amount = data.getAmount();
            String posOrderId = data.getPosOrderId();
            String name = fragment.masterpassCard.getName();
            String callbackUrl = data.getCallbackUrl();
            // Each helper holds this fragment and is passed to PurchaseCallback along with the
            // manager and the callback URL.
            MasterpassOpenRunnable openRunnable = new MasterpassOpenRunnable(fragment);
            CheckoutDialogShower dialogShower = new CheckoutDialogShower(fragment);
            CheckoutPaymentRefreshTask refreshTask = new CheckoutPaymentRefreshTask(fragment);
            // The token is stored on the manager before showLoading() is called, and the same token
            // is also passed to purchase directly.
            manager.token = token;
            manager.showLoading();
            manager.services.purchase(token, name, amount.intValue(), posOrderId, "123123",
                    new PurchaseCallback(manager, refreshTask, callbackUrl, dialogShower, openRunnable, null));
        }
    }
}
