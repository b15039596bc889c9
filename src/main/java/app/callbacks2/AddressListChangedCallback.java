/*
 * Handles the server reply to a change of the saved address list. On success it posts an event on
 * the app bus under the address-list-changed tag so subscribers can react; on failure it shows the
 * server's error detail on the loader's view. Both branches take the view from the shared loader.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import app.request.AddressListChangedEvent;
import app.util.AppUtils;
import app.view.AddressView;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.AddressFragment;

public final class AddressListChangedCallback implements SuccessHandler {
    public final DeliveryAddressLoader loader;

        public AddressListChangedCallback(DeliveryAddressLoader deliveryAddressLoader) {
        this.loader = deliveryAddressLoader;
    }

    @Override
    public final void onSuccess(Object o) {
        DeliveryAddressLoader deliveryAddressLoader = this.loader;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            AddressFragment addressFragment = (AddressFragment) deliveryAddressLoader.view;
            // getClass throws NullPointerException when the loader has no view, so the event is
            // then never posted.
            addressFragment.getClass();
            AppUtils.getBus().post("TAG_ACCOUNT_ADDRESS_LIST_CHANGED", new AddressListChangedEvent());
        } else {
            AddressView addressView = deliveryAddressLoader.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) addressView).showError(errorDetail);
        }
    }
}
