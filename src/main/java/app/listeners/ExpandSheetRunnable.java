/*
 * Runnable that fully expands the payment methods fragment's bottom sheet by setting its state to
 * STATE_EXPANDED.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class ExpandSheetRunnable implements Runnable {

    public final PaymentMethodsFragment fragment;

    public ExpandSheetRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
