package app.core.view;

/**
 * Marks the order list screen (OrderListFragment) for OrderListPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface OrderListView {
}
