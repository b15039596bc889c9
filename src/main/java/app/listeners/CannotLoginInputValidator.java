/*
 * Stateless validator, shared through INSTANCE, that accepts an input field's text only when
 * AppUtils.isValidEmail accepts it.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;

public final class CannotLoginInputValidator implements InputValidator {
    public static final CannotLoginInputValidator INSTANCE = new CannotLoginInputValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return AppUtils.isValidEmail(editable.toString());
    }
}
