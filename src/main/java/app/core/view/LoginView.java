package app.core.view;

/**
 * Marks the login screen (NewLoginFragment) for LoginPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface LoginView {
}
