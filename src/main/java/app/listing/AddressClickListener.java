/*
 * Handles a tap on a delivery address row. An address with no distance message loads its nearby
 * stores at once. One with a message shows it in a confirmation dialog and loads the stores only
 * when the user confirms.
 */
package app.listing;

import android.text.TextUtils;
import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;

import app.util.AppUtils;

public final class AddressClickListener implements View.OnClickListener {

    public final AddressAdapter addressHost;
    public final AddressWithStoreInfo address;

    public AddressClickListener(AddressAdapter addressHost, AddressWithStoreInfo address) {
        this.addressHost = addressHost;
        this.address = address;
    }

    @Override public final void onClick(View v) {
        // TextUtils.isEmpty treats a null message the same as an empty one.
        if (TextUtils.isEmpty(address.getDistanceFromPointMessage())) {
            addressHost.loadStoresNear(address);
        } else {
            AppUtils.showConfirmationDialog((HomeActivity) addressHost.listener, "Uyarı",
              address.getDistanceFromPointMessage(), () -> addressHost.loadStoresNear(address),
              null);
        }
    }
}
