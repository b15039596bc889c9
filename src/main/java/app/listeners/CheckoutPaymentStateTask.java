/*
 * Expands the checkout payment fragment's bottom sheet when run. The fragment's
 * bottomSheetBehavior must already be set when the task runs.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutPaymentStateTask implements Runnable {
    public final CheckoutPaymentFragment fragment;

    public CheckoutPaymentStateTask(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
