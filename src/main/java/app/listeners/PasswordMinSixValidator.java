/*
 * Accepts input of six or more characters: "abcde" fails and "abcdef" passes. INSTANCE is shared
 * and stateless.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class PasswordMinSixValidator implements InputValidator {
    public static final PasswordMinSixValidator INSTANCE = new PasswordMinSixValidator();

    @Override
    public boolean isValid(Editable editable) {
        return editable.length() >= 6;
    }
}
