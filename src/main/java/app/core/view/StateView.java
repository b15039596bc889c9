package app.core.view;

/**
 * Marks the payment methods screen (PaymentMethodsFragment) for ViewStateHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface StateView {
}
