/*
 * Accepts input of two or more characters: "a" fails and "ab" passes. INSTANCE is shared and
 * stateless.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class RegisterLengthValidator implements InputValidator {
    public static final RegisterLengthValidator INSTANCE = new RegisterLengthValidator();

    @Override
    public boolean isValid(Editable editable) {
        return editable.length() > 1;
    }
}
