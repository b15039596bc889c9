package app.core.view;

/**
 * Marks the order detail screen (OrderDetailFragment) for OrderDetailPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface OrderDetailView {
}
