package app.view;

/**
 * Marks the registration screen (NewRegisterFragment) for RegisterPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface RegisterView {
}
