/*
 * Expands the product detail bottom sheet when run, and does nothing if the fragment's bottomSheet
 * view is null.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.fragment.ProductDetailFragment;

public final class ExpandBottomSheetRunnable implements Runnable {

    public final ProductDetailFragment fragment;

    public ExpandBottomSheetRunnable(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProductDetailFragment fragment = this.fragment;
        // Only bottomSheet is null-checked, so bottomSheetBehavior must be set whenever
        // bottomSheet is.
        if (fragment.bottomSheet != null) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
