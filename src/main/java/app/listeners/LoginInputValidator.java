/*
 * Stateless validator, shared through INSTANCE, that accepts the login field's text only when
 * AppUtils.isValidEmail accepts it.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;

public final class LoginInputValidator implements InputValidator {
    public static final LoginInputValidator INSTANCE = new LoginInputValidator();

    @Override
    public final boolean isValid(Editable editable) {
        return AppUtils.isValidEmail(editable.toString());
    }
}
