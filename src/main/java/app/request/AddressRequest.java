/*
 * Wraps one address with store info, set once through the constructor.
 */
package app.request;

import com.fenlerel.data.model.response.location.AddressWithStoreInfo;

public class AddressRequest {

    public AddressWithStoreInfo address;

    public AddressRequest(AddressWithStoreInfo address) {
        this.address = address;
    }
}
