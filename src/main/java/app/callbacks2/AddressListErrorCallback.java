/*
 * Failure handler for the address-list calls: it logs the throwable, then shows the generic error
 * on the loader's view, which must be a BaseFragment or the cast throws.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;

public final class AddressListErrorCallback implements ErrorHandler {
    public final DeliveryAddressLoader loader;

        public AddressListErrorCallback(DeliveryAddressLoader deliveryAddressLoader) {
        this.loader = deliveryAddressLoader;
    }

    @Override
    public final void onError(Throwable th) {
        DeliveryAddressLoader deliveryAddressLoader = this.loader;
        ErrorLogger.log(th);
        ((BaseFragment) deliveryAddressLoader.view).showGeneralError();
    }
}
