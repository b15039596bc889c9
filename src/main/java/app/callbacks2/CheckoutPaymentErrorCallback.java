/*
 * Failure handler for the checkout payment call: it first clears the coupon selection on the
 * payment fragment, then logs the throwable and shows the generic error. Both casts need the
 * binding's view to be a CheckoutPaymentFragment.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutPaymentErrorCallback implements ErrorHandler {
    public final SchedulerViewBinding binding;

        public CheckoutPaymentErrorCallback(SchedulerViewBinding schedulerViewBinding) {
        this.binding = schedulerViewBinding;
    }

    @Override
    public final void onError(Throwable th) {
        SchedulerViewBinding schedulerViewBinding = this.binding;
        ((CheckoutPaymentFragment) schedulerViewBinding.view).clearCouponSelection();
        ErrorLogger.log(th);
        ((BaseFragment) schedulerViewBinding.view).showGeneralError();
    }
}
