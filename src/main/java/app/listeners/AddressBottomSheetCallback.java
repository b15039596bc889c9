/*
 * Restyles the address fragment's header as its bottom sheet changes state, and closes the
 * fragment when the sheet is hidden. The expanded state shows the close icon, the light header
 * background and a 4 dp elevation; any other state removes all three.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddressFragment;

import app.util2.AppUtils;

public class AddressBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final AddressFragment fragment;

    public AddressBottomSheetCallback(AddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        boolean expanded = i == BottomSheetBehavior.STATE_EXPANDED;
        fragment.ivClose.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Resource id 0 removes the background, so only the expanded state has one.
        fragment.titleLayout.setBackgroundResource(expanded ? R.drawable.header_light_background : 0);
        ViewCompat.setElevation(fragment.titleLayout, expanded ? AppUtils.dpToPx(4.0F, fragment.getContext()) : 0.0F);
        // Hiding the sheet locks it and removes the whole fragment. The host must be a
        // HomeActivity.
        if (i == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.btnAddNewAddress.setVisibility(View.GONE);
            fragment.addressListBehavior.locked = true;
            ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
        }
    }

    /**
     * Slide progress is ignored; the header changes only on settled states.
     */
    @Override
    public void onSlide(@NonNull View view, float f) {
    }
}
