package app.view;

/**
 * Marks the search screen with its last purchases (SearchFragment) for LastPurchasedPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface LastPurchasedView {
}
