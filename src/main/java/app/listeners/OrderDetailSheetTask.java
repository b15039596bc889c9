/*
 * Expands the order detail fragment's rating bottom sheet when run. rateSheetBehavior must already
 * be set.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.OrderDetailFragment;

public final class OrderDetailSheetTask implements Runnable {
    public final OrderDetailFragment fragment;

    public OrderDetailSheetTask(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rateSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
