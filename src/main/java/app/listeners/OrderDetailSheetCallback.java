/*
 * Watches the order detail bottom sheet and hides the fragment's coordinator layout once the sheet
 * collapses; slide progress is ignored.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.OrderDetailFragment;

public class OrderDetailSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final OrderDetailFragment fragment;

    public OrderDetailSheetCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the collapsed state hides the layout; every other state leaves its visibility as it
        // is.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED)
            fragment.coordinatorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
