/*
 * Requests delivery addresses for a latitude and longitude behind a loading dialog.
 * AddressListCallback and AddressListErrorCallback receive this loader, and so reach its public
 * view.
 */
package app.callbacks2;

import app.network.services.LocationServiceProvider;
import app.network2.LoadingManager;
import app.view.AddressView;

public class DeliveryAddressLoader {
    public AddressView view;

    public DeliveryAddressLoader(AddressView view) {
        this.view = view;
    }

    public void loadDeliveryAddresses(double lat, double lng) {
        LoadingManager.getInstance().subscribeWithDialog(
                LocationServiceProvider.getInstance().locationService.getDeliveryAddressesByLocation(lat, lng),
                new AddressListCallback(this),
                new AddressListErrorCallback(this)
        );
    }
}
