/*
 * Turns the response to a checkout-start request into the next state of the cart screen. A
 * successful response with no unavailable items records a begin-checkout analytics event and
 * stores the user and cart on the home activity and cart fragment. It then opens the payment
 * screen with the cart and the selected address. Other outcomes do one of three things: broadcast
 * the unavailable items so listeners can react, show the error detail, or redisplay the cart with
 * a shortfall dialog and have the presenter reload it.
 */
package app.callbacks2;

import android.os.Bundle;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.dialogs.UnavailableItemsDialog;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.analytics.events.BeginCheckoutEvent;
import app.analytics.events.CartManager;
import app.logging.ErrorLogger;
import app.network2.SuccessHandler;
import app.request.CartRequest;
import app.request.HideLoadingEvent;
import app.util.AppUtils;
import app.view.BaseView;

public final class CheckoutCreateCallback implements SuccessHandler {
    public final CartPresenter cartPresenter;
    public final User user;

    public CheckoutCreateCallback(CartPresenter cartPresenter, User user) {
        this.cartPresenter = cartPresenter;
        this.user = user;
    }

    /**
     * Handles the checkout-start response. Success with no unavailable items opens the payment
     * overlay. Unavailable items, on success or failure, are posted on the event bus. Error code
     * 31021 hands the user to showPhoneNumberScreen.
     */
    @Override
    public final void onSuccess(Object o) {
        CartPresenter cartPresenter = this.cartPresenter;
        User user = this.user;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            CartInfo data = (CartInfo) response.getData();
            // Reached only on success, and getData is dereferenced here, so a successful response
            // must carry cart data; an empty unavailable list is the only route to payment.
            if (data.getUnavailableItems().isEmpty()) {
                // Analytics failures are caught and logged so they cannot stop the payment screen
                // from opening.
                try {
                    CartManager cartManager = BaseApplication.getUserSession();
                    CartInfo cartInfo = (CartInfo) response.getData();
                    cartManager.subscribe(io.reactivex.Completable.fromAction(new BeginCheckoutEvent(cartManager, cartInfo)));
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
                CartFragment cartFragment = (CartFragment) cartPresenter.view;
                ((HomeActivity) cartFragment.homeActivity).setUser(user);
                // The fragment keeps this cart info alongside the copy passed to the payment
                // screen in the bundle.
                cartFragment.cartInfo = data;
                HomeActivity activity = (HomeActivity) cartFragment.homeActivity;
                AddressWithStoreInfo address = activity.selectedAddress;
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARG_CHECKOUT_INFO", data);
                bundle.putSerializable("ARG_ADDRESS_WITH_STORE_INFO", address);
                CheckoutPaymentFragment fragment = new CheckoutPaymentFragment();
                fragment.setArguments(bundle);
                // Marked loaded before showOverlayFragment is called, as the other overlay openers
                // in this package also do.
                fragment.loaded = true;
                activity.showOverlayFragment(fragment);
            } else {
                // The loading dialog is hidden before the items are broadcast; unlike the failure
                // branch, loadCart is not called on this path.
                AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
                AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(data));
            }
        } else if (response.getErrorCode() != null && response.getErrorCode().equals("31021")) {
            ((CartFragment) cartPresenter.view).showPhoneNumberScreen(user);
        } else {
            // On failure the data may be null, so each access below is null-checked before use.
            CartInfo data = (CartInfo) response.getData();
            if (data != null && data.getUnavailableItems() != null && !data.getUnavailableItems().isEmpty()) {
                AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
                AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(data));
            } else {
                // Without shortfall items, the error detail is shown and the method returns early,
                // so loadCart is skipped on this path.
                if (data == null || data.getShortfallItems() == null || data.getShortfallItems().isEmpty()) {
                    BaseView view = cartPresenter.view;
                    String errorDetail = response.getErrorDetail();
                    ((BaseFragment) view).showError(errorDetail);
                    AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
                    return;
                }
                BaseView view = cartPresenter.view;
                response.getErrorDetail();
                CartFragment fragment = (CartFragment) view;
                // The loading dialog is dismissed directly on the fragment here, not through the
                // bus event used on the other paths.
                fragment.loadingDialog.dismiss();
                fragment.showCart(data);
                new UnavailableItemsDialog(fragment.getContext(), data.getShortfallItems()).show();
            }
            // Runs after both the unavailable-items broadcast and the shortfall dialog, so the
            // presenter reloads the cart once either has been shown.
            cartPresenter.loadCart();
        }
    }
}
