/*
 * Applies an address-list response to the AddressFragment held in presenter.view. A failed
 * response shows its error detail. An empty list shows the no-address layout. A non-empty list
 * builds a new AddressAdapter, collapses and hides the no-address area, shows the list area, and
 * sets up the address-list bottom sheet. The fragment's fromProfile flag decides whether that
 * sheet is locked and opened fully expanded.
 */
package app.callbacks2;

import android.view.View;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.R;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AddressFragment;
import app.listeners.AddressBottomSheetCallback;
import app.listeners.AddressListenerA;
import app.listeners.AddressListenerB;
import app.listeners.AddressListenerC;
import app.listing.AddressAdapter;
import app.network2.SuccessHandler;
import app.util2.AppUtils;

import java.util.List;

public final class AddressListCallback implements SuccessHandler {

    public final DeliveryAddressLoader presenter;

    public AddressListCallback(DeliveryAddressLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        // The handler gets an untyped object. It must be an AppResponse, and on success its data
        // must be a List, or the casts throw.
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            List data = (List) response.getData();
            AddressFragment fragment = (AddressFragment) presenter.view;
            // The empty-list path leaves fragment.adapter and the list sheet as they were.
            if (data.isEmpty()) {
                fragment.showNoAddressLayout();
            } else {
                // Each non-empty response replaces the stored adapter with a new one. Its three
                // listeners each hold the same fragment.
                AddressAdapter adapter = fragment.adapter = new AddressAdapter(fragment.homeActivity, data,
                        new AddressListenerC(fragment), new AddressListenerB(fragment),
                        new AddressListenerA(fragment));
                fragment.rvAddresses.setAdapter(adapter);
                UserLockBottomSheetBehavior noAddressBehavior = fragment.noAddressBehavior;
                // The no-address sheet may not exist; if it does, its callback is removed before
                // collapsing, so the change reaches no callback.
                if (noAddressBehavior != null) {
                    noAddressBehavior.setBottomSheetCallback(null);
                    fragment.noAddressBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Switch from the no-address area to the list area and its add button in one step.
                fragment.noAddressCoordinator.setVisibility(View.GONE);
                fragment.hasAddressLayout.setVisibility(View.VISIBLE);
                fragment.btnAddNewAddress.setVisibility(View.VISIBLE);
                // The sheet's behavior must be a UserLockBottomSheetBehavior or the cast throws;
                // the lock follows fromProfile.
                UserLockBottomSheetBehavior behavior =
                        (UserLockBottomSheetBehavior) BottomSheetBehavior.from(fragment.addressListBottomSheet);
                fragment.addressListBehavior = behavior;
                behavior.locked = fragment.fromProfile;
                // A new AddressBottomSheetCallback is attached on every non-empty response,
                // replacing the one set before.
                behavior.setBottomSheetCallback(new AddressBottomSheetCallback(fragment));
                // Show the address list fully expanded with a raised header
                if (fragment.fromProfile) {
                    // addressListBehavior is the behavior stored just above, so these calls act on
                    // the same list sheet. The title bar gets an elevation from dpToPx(4.0F), a
                    // light header background and a visible close icon.
                    fragment.hasAddressLayout.setClickable(true);
                    fragment.addressListBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ViewCompat.setElevation(fragment.titleLayout, AppUtils.dpToPx(4.0F, fragment.getContext()));
                    fragment.titleLayout.setBackgroundResource(R.drawable.header_light_background);
                    fragment.ivClose.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
