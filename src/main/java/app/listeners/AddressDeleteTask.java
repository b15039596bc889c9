/*
 * Deletes one saved address when run. It reads the address id and sends a delete request through
 * the location service while a loading dialog is shown. Success and failure go to callbacks bound
 * to the fragment's presenter. The fragment and address are fixed at construction, so each run
 * targets that same captured address.
 */
package app.listeners;

import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddressFragment;

import app.callbacks2.AddressListChangedCallback;
import app.callbacks2.AddressListErrorCallback;
import app.network.services.LocationServiceProvider;
import app.network2.LoadingManager;

public final class AddressDeleteTask implements Runnable {
    public final AddressFragment fragment;
    public final AddressWithStoreInfo address;

    public AddressDeleteTask(AddressFragment addressFragment, AddressWithStoreInfo addressWithStoreInfo) {
        this.fragment = addressFragment;
        this.address = addressWithStoreInfo;
    }

    @Override
    public final void run() {
        Long id = this.address.getAddressInfo().getId();
        LoadingManager.getInstance().subscribeWithDialog(LocationServiceProvider.getInstance().locationService.deleteAddress(id, false),
                new AddressListChangedCallback(this.fragment.presenter), new AddressListErrorCallback(this.fragment.presenter));
    }
}
