/*
 * Validates the login fragment's phone field with AppUtils.isValidInput. The Editable passed to
 * isValid is ignored, so any field using this validator is judged by the phone text.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;
import com.fenlerel.fragment.NewLoginFragment;

public final class LoginFieldValidator implements InputValidator {

    public final NewLoginFragment fragment;

    public LoginFieldValidator(NewLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isValid(Editable editable) {
        return AppUtils.isValidInput(fragment.etPhone.getText());
    }
}
