package app.core.view;

/**
 * Marks the new password screen (NewPasswordFragment) for PasswordResetViewHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface PasswordResetView {
}
