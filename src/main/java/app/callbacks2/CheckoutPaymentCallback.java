/*
 * Handles the reply to submitting a checkout payment. A successful payload is turned back into
 * JSON and parsed by the binding's scheduler into either a placed order or a 3-D Secure challenge.
 * An order is handed to the payment fragment. A challenge replaces any open tracker dialog with a
 * web-view dialog that renders the returned HTML. A failed reply shows the server's error detail.
 */
package app.callbacks2;

import android.app.Dialog;

import app.dialog.ThreeDSecureDialog;
import app.listeners.CheckoutPaymentListener;
import app.network2.SuccessHandler;
import app.view.CheckoutView;
import com.google.gson.internal.LinkedTreeMap;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.checkout.ThreeDSecureResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import org.json.JSONObject;

public final class CheckoutPaymentCallback implements SuccessHandler {
    public final SchedulerViewBinding binding;

        public CheckoutPaymentCallback(SchedulerViewBinding schedulerViewBinding) {
        this.binding = schedulerViewBinding;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding schedulerViewBinding = this.binding;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            // Gson leaves untyped data as a LinkedTreeMap; turning it into JSON text lets it be
            // parsed again into a concrete model class.
            JSONObject jsonObject = new JSONObject((LinkedTreeMap) appResponse.getData());
            // A response carrying "key" holds a 3-D Secure page, otherwise it is the placed order
            Object b = schedulerViewBinding.scheduler.fromJson(jsonObject.toString(),
                    jsonObject.has("key") ? ThreeDSecureResponse.class : OrderInfo.class);
            // A null parse result ends handling silently, with no error shown.
            if (b != null) {
                CheckoutView checkoutView = schedulerViewBinding.view;
                if (b instanceof OrderInfo) {
                    ((CheckoutPaymentFragment) checkoutView).onOrderPlaced((OrderInfo) b);
                } else {
                    ThreeDSecureResponse threeDSecureResponse = (ThreeDSecureResponse) b;
                    CheckoutPaymentFragment checkoutPaymentFragment = (CheckoutPaymentFragment) checkoutView;
                    // checkoutTracker holds one dialog reference; any showing dialog is dismissed
                    // and the field cleared before the 3-D Secure dialog takes its place.
                    Dialog dialog = checkoutPaymentFragment.checkoutTracker;
                    if (dialog != null && dialog.isShowing()) {
                        checkoutPaymentFragment.checkoutTracker.dismiss();
                    }
                    checkoutPaymentFragment.checkoutTracker = null;
                    ThreeDSecureDialog threeDSecureDialog = new ThreeDSecureDialog(checkoutPaymentFragment.getContext(), new CheckoutPaymentListener(checkoutPaymentFragment));
                    checkoutPaymentFragment.checkoutTracker = threeDSecureDialog;
                    // The key field carries the HTML page itself, loaded with a null base URL and
                    // a null history URL.
                    threeDSecureDialog.webView.loadDataWithBaseURL(null, threeDSecureResponse.getKey(), "text/html", "UTF-8", null);
                    threeDSecureDialog.webView.setWebViewClient(threeDSecureDialog.new ThreeDSecureWebViewClient());
                    checkoutPaymentFragment.checkoutTracker.show();
                }
            }
        } else {
            CheckoutView checkoutView = schedulerViewBinding.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) checkoutView).showError(errorDetail);
        }
    }
}
