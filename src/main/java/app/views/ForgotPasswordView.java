package app.views;

/**
 * Marks the forgot password screen (ForgotPasswordFragment) for its presenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ForgotPasswordView {
}
