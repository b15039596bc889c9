/*
 * Accepts input only when it holds at least two characters, so empty or one-character text fails.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class RegisterNameValidator implements InputValidator {
    public static final RegisterNameValidator INSTANCE = new RegisterNameValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return editable.length() > 1;
    }
}
