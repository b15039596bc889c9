/*
 * Accepts input of six or more characters: "abcde" fails and "abcdef" passes. INSTANCE is shared
 * and stateless.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class PasswordMinLengthValidator implements InputValidator {
    public static final PasswordMinLengthValidator INSTANCE = new PasswordMinLengthValidator();

    @Override
    public boolean isValid(Editable editable) {
        return editable.length() >= 6;
    }
}
