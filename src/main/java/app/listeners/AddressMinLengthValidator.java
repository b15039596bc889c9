/*
 * Accepts input only when it holds at least two characters, so empty or one-character text fails.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class AddressMinLengthValidator implements InputValidator {
    public static final AddressMinLengthValidator INSTANCE = new AddressMinLengthValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return editable.length() > 1;
    }
}
