/*
 * Watches the queue fragment's bottom sheet and navigates back when the sheet reaches the hidden
 * state. Other states and all slide offsets are ignored.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.QueueFragment;

public class QueueSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final QueueFragment fragment;

    public QueueSheetCallback(QueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Reaching STATE_HIDDEN, by any means, closes the fragment through its back handling.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                fragment.onBackPressed();
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
