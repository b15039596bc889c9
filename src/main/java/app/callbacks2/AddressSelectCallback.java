/*
 * Completes selecting a delivery address after the server accepts it. On success it stores the
 * address as the app-wide selection, marks it in the fragment's list adapter, posts a
 * selection-changed event and redraws the list. On failure it shows the server's error detail.
 */
package app.callbacks2;

import app.listing.AddressAdapter;
import app.network2.SuccessHandler;
import app.request.AddressRequest;
import app.util.AppUtils;
import app.view.AddressView;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddressFragment;

public final class AddressSelectCallback implements SuccessHandler {
    public final DeliveryAddressLoader loader;
        /**
         * The address the request was sent for; it becomes the selection only when the server
         * reports success.
         */
        public final AddressWithStoreInfo address;

        public AddressSelectCallback(DeliveryAddressLoader deliveryAddressLoader, AddressWithStoreInfo addressWithStoreInfo) {
        this.loader = deliveryAddressLoader;
        this.address = addressWithStoreInfo;
    }

    @Override
    public final void onSuccess(Object o) {
        DeliveryAddressLoader deliveryAddressLoader = this.loader;
        AddressWithStoreInfo addressWithStoreInfo = this.address;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            AddressFragment addressFragment = (AddressFragment) deliveryAddressLoader.view;
            // With no adapter yet, the whole success path is skipped, so neither the stored
            // selection nor the event changes.
            if (addressFragment.adapter != null) {
                AppUtils.updateSelectedAddress(addressWithStoreInfo);
                AddressAdapter addressAdapter = addressFragment.adapter;
                addressAdapter.selectedAddressId = addressWithStoreInfo.getAddressInfo().getId();
                AppUtils.getBus().post("TAG_ADDRESS_SELECTION_CHANGED", new AddressRequest(addressWithStoreInfo));
                // The redraw comes last so rows bind against the new selectedAddressId.
                addressAdapter.notifyDataSetChanged();
            }
        } else {
            AddressView addressView = deliveryAddressLoader.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) addressView).showError(errorDetail);
        }
    }
}
