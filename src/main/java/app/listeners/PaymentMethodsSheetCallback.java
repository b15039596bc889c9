/*
 * Watches the add-card bottom sheet on the payment methods screen and hides its coordinator once
 * the sheet collapses; slide progress is ignored.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.PaymentMethodsFragment;

public class PaymentMethodsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final PaymentMethodsFragment fragment;

    public PaymentMethodsSheetCallback(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the collapsed state hides the coordinator; every other state leaves its visibility
        // as it is.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED)
            fragment.addCardCoordinator.setVisibility(View.GONE);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
