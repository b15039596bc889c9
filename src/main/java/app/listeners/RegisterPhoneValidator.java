/*
 * Converts the field's text to a String and returns AppUtils.isValidInput's verdict on it; the
 * rule itself lives in that method.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;

public final class RegisterPhoneValidator implements InputValidator {
    public static final RegisterPhoneValidator INSTANCE = new RegisterPhoneValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return AppUtils.isValidInput(editable.toString());
    }
}
