package app.core.view;

/**
 * Marks the new address screen (AddNewAddressFragment) for NewAddressPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface NewAddressView {
}
