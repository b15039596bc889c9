package app.view;

/**
 * Marks the cart screen (CartFragment) for CartPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface BaseView {
}
