/*
 * Expands the queue fragment's bottom sheet when run. The fragment's bottomSheetBehavior must
 * already be set.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.QueueFragment;

public final class QueueSheetTask implements Runnable {
    public final QueueFragment fragment;

    public QueueSheetTask(QueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
