package app.view;

/**
 * Marks the FAQ screen (FaqFragment) for its presenter (ProductViewBinding). Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface FaqView {
}
