/*
 * Accepts input of two or more characters: "1" fails and "12" passes. INSTANCE is shared and
 * stateless.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class PhoneNumberLengthValidator implements InputValidator {
    public static final PhoneNumberLengthValidator INSTANCE = new PhoneNumberLengthValidator();

    @Override
    public boolean isValid(Editable editable) {
        return editable.length() > 1;
    }
}
