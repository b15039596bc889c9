/*
 * Reacts to the server's answer after an address is chosen on the home screen. Only a successful
 * response has an effect: the address captured at construction is broadcast on the app event bus
 * and then handed to the home activity. A failed response is ignored without any message.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.presenter.HomeActivityPresenter;

import app.network2.SuccessHandler;
import app.request.AddressRequest;
import app.util.AppUtils;

public final class AddressSelectionCallback implements SuccessHandler {
    public final AddressWithStoreInfo address;
    public final HomeActivityPresenter presenter;

    public AddressSelectionCallback(HomeActivityPresenter homeActivityPresenter, AddressWithStoreInfo addressWithStoreInfo) {
        this.presenter = homeActivityPresenter;
        this.address = addressWithStoreInfo;
    }

    @Override
    public final void onSuccess(Object o) {
        HomeActivityPresenter presenter = this.presenter;
        AddressWithStoreInfo address = this.address;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            // The bus post comes before the activity update, so subscribers hear of the change
            // first.
            AppUtils.getBus().post("TAG_ADDRESS_SELECTION_CHANGED", new AddressRequest(address));
            ((HomeActivity) presenter.view).onAddressSelected(address);
        }
    }
}
