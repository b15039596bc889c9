/*
 * Handles a checkout payment reply. A successful AppResponse has its data stored as the fragment's
 * userCoupons. Otherwise the reply's error detail is shown. presenter.view must be a
 * CheckoutPaymentFragment on success and a BaseFragment on failure.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.network2.SuccessHandler;

import java.util.ArrayList;

public final class CheckoutDataCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public CheckoutDataCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) o;

        if (response.getSuccessful()) {
            // This is a raw ArrayList cast, so a payload that is not an ArrayList throws
            // ClassCastException here.
            ArrayList coupons = (ArrayList)response.getData();
            ((CheckoutPaymentFragment)presenter.view).userCoupons = coupons;
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment)presenter.view).showError(errorDetail);
        }
    }
}
