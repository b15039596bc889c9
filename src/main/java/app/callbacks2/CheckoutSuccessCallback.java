/*
 * After a checkout reply, a successful order records a checkout event with the order's secondary
 * balance type. It then opens the checkout success screen on the home activity. A failed reply
 * does nothing in this handler. The presenter's view must be a HomeActivity, whose pending tag
 * goes to the success fragment.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.OrderPaymentInfo;
import com.fenlerel.fragment.CheckoutSuccessFragment;
import com.fenlerel.presenter.HomeActivityPresenter;

import java.util.List;

import app.analytics.events.CartManager;
import app.analytics.events.CheckoutEvent;
import app.network2.SuccessHandler;
import app.views.HomeView;

public final class CheckoutSuccessCallback implements SuccessHandler {
    public final HomeActivityPresenter presenter;

    public CheckoutSuccessCallback(HomeActivityPresenter homeActivityPresenter) {
        this.presenter = homeActivityPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        HomeActivityPresenter homeActivityPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            HomeView homeView = homeActivityPresenter.view;
            OrderInfo orderInfo = (OrderInfo) appResponse.getData();
            HomeActivity homeActivity = (HomeActivity) homeView;
            List<OrderPaymentInfo> payments = orderInfo.getPayments();
            // With two or more payments, take the one that is not of the main payment type
            OrderPaymentInfo secondaryPayment;
            // With zero or one payment there is no secondary payment, so the event gets the
            // literal "NOCOUPON".
            if (payments.size() < 2) {
                secondaryPayment = null;
            } else {
                // Only the first two payments are looked at, and their types are compared with ==.
                // Example: with payments [A, B], if A's type equals the line's main payment type,
                // index 1 (B) is taken. Otherwise A itself is taken.
                secondaryPayment = payments.get(payments.get(0).getType() == orderInfo.getLine().getMainPaymentType() ? 1 : 0);
            }
            CartManager cartManager = BaseApplication.getUserSession();
            String balanceType = secondaryPayment != null ? secondaryPayment.getBalanceType().getValue() : "NOCOUPON";
            // The CheckoutEvent gets the session, the order and the balance type, and is wrapped
            // as a Completable action. subscribe on the session is called before the overlay is
            // shown.
            cartManager.subscribe(io.reactivex.Completable.fromAction(new CheckoutEvent(cartManager, orderInfo, balanceType)));
            homeActivity.showOverlayFragment(CheckoutSuccessFragment.newInstance(orderInfo, homeActivity.pendingTag));
        }
    }
}
