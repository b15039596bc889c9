/*
 * Holds the password reset view that the reset and change callbacks share and cast.
 */
package app.callbacks2;

import app.core.view.PasswordResetView;

public class PasswordResetViewHolder {
    public PasswordResetView view;

    public PasswordResetViewHolder(PasswordResetView passwordResetView) {
        this.view = passwordResetView;
    }
}
