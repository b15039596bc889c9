package app.view;

/**
 * Marks the address list screen (AddressFragment) for DeliveryAddressLoader. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface AddressView {
}
