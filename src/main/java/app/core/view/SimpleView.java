package app.core.view;

/**
 * Marks a screen for SimpleViewBinding. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface SimpleView {
}
