/*
 * Ties the product detail bottom sheet to its fragment. While the sheet slides, the add button and
 * background fade with it. Once the sheet is hidden or collapsed, the fragment is closed.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.ProductDetailFragment;

public class ProductDetailSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ProductDetailFragment fragment;

    public ProductDetailSheetCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                newState == BottomSheetBehavior.STATE_COLLAPSED){
            // Hidden and collapsed both count as dismissal; the behavior's locked flag is set
            // before the fragment is closed.
            fragment.bottomSheetBehavior.locked = true;
            ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The slide offset is used directly as alpha, so both views are opaque when expanded (1)
        // and transparent when collapsed (0).
        fragment.productDetailAddButton.setAlpha(slideOffset);
        fragment.background.setAlpha(slideOffset);
    }
}
