/*
 * Accepts input only when it holds at least two characters, so empty or one-character text fails.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class AddressDirectionValidator implements InputValidator {
    public static final AddressDirectionValidator INSTANCE = new AddressDirectionValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return editable.length() > 1;
    }
}
