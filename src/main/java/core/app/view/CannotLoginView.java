package core.app.view;

/**
 * Marks the cannot-login screen (CannotLoginFragment) for ShoppingPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface CannotLoginView {
}
