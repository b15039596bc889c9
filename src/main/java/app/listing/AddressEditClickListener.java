/*
 * Opens the add-new-address screen in update mode, filled with the tapped address, as an overlay
 * on the home activity.
 */
package app.listing;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddNewAddressFragment;

import app.common.ActivityHost;
import app.common.CartOperation;
import app.listeners.AddressListenerC;

public final class AddressEditClickListener implements View.OnClickListener {
    public final AddressWithStoreInfo address;
    public final AddressAdapter owner;

    public AddressEditClickListener(AddressAdapter owner, AddressWithStoreInfo address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter owner = this.owner;
        AddressWithStoreInfo address = this.address;
        // The tap is ignored when the adapter has no click callback. Otherwise the callback must
        // be an AddressListenerC whose fragment's homeActivity is a HomeActivity, or the casts
        // throw ClassCastException.
        if (owner.clickCallback != null) {
            BaseFragment fragment = ((AddressListenerC) owner.clickCallback).fragment;
            ActivityHost host = fragment.homeActivity;
            AddNewAddressFragment addressFragment = AddNewAddressFragment.newInstance(CartOperation.UPDATE, address);
            ((HomeActivity) host).showOverlayFragment(addressFragment);
        }

    }

}
