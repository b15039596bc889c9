package app.view;

/**
 * Marks the phone number screen (PhoneNumberFragment) for PaymentFragmentHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface PaymentView {
}
