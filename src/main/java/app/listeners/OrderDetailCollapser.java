/*
 * When run, moves the order detail fragment's rating bottom sheet to the collapsed state, whatever
 * state it was in before.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.OrderDetailFragment;

public final class OrderDetailCollapser implements Runnable {
    public final OrderDetailFragment fragment;

    public OrderDetailCollapser(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.rateSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
