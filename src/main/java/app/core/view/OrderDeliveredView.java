package app.core.view;

/**
 * Marks the delivered order screen (OrderDeliveredFragment) for OrderDeliveredPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface OrderDeliveredView {
}
