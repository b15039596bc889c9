/*
 * Expands the order-delivered fragment's bottom sheet when run. The fragment's bottomSheetBehavior
 * must already be set.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.OrderDeliveredFragment;

public final class OrderDeliveredSheetTask implements Runnable {
    public final OrderDeliveredFragment fragment;

    public OrderDeliveredSheetTask(OrderDeliveredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
