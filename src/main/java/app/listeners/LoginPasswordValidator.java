/*
 * Stateless validator, shared through INSTANCE, that accepts a password only when it has at least
 * six characters, so five fail.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class LoginPasswordValidator implements InputValidator {
    public static final LoginPasswordValidator INSTANCE = new LoginPasswordValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return editable.length() >= 6;
    }
}
