package app.core.view;

/**
 * Marks the order rating screen (RateOrderFragment) for RateOrderPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface RateOrderView {
}
