package app.views;

/**
 * Marks the login number update screen (LoginUpdateNumberFragment) for ViewRefHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ContentView {
}
