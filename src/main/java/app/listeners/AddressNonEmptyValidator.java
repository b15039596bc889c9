/*
 * Accepts any input of at least one character, so only an empty field fails. INSTANCE is shared
 * and stateless.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class AddressNonEmptyValidator implements InputValidator {
    public static final AddressNonEmptyValidator INSTANCE = new AddressNonEmptyValidator();

    @Override
    public boolean isValid(Editable editable) {
        return editable.length() > 0;
    }
}
