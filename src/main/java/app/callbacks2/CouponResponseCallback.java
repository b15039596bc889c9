/*
 * Applies or rejects a coupon on the checkout payment screen, depending on the response. On
 * success the returned coupon is applied, and the identifier given at construction is filled in
 * when the response leaves it empty. On failure the selection is cleared before the error detail
 * is shown.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.network2.SuccessHandler;
import app.view.CheckoutView;

public final class CouponResponseCallback implements SuccessHandler {
    public final String identifier;
    public final SchedulerViewBinding presenter;

    public CouponResponseCallback(SchedulerViewBinding binding, String identifier) {
        this.presenter = binding;
        this.identifier = identifier;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding presenter = this.presenter;
        String identifier = this.identifier;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            UserCoupon data = (UserCoupon) response.getData();
            // TextUtils.isEmpty is true for both null and an empty string, so either one falls
            // back to the requested identifier.
            if (TextUtils.isEmpty(data.getIdentifier())) {
                data.setIdentifier(identifier);
            }
            ((CheckoutPaymentFragment) presenter.view).applyCoupon(data);
        } else {
            ((CheckoutPaymentFragment) presenter.view).clearCouponSelection();
            CheckoutView view = presenter.view;
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
