package app.views;

/**
 * Marks the home activity (HomeActivity) for HomeActivityPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface HomeView {
}
