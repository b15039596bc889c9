/*
 * Accepts any input with at least one character, so only empty text fails; a shared instance is
 * exposed as INSTANCE.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class AddressNotEmptyValidator implements InputValidator {
    public static final AddressNotEmptyValidator INSTANCE = new AddressNotEmptyValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return editable.length() > 0;
    }
}
