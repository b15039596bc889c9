/*
 * Validates the phone number fragment's etPhone field with AppUtils.isValidInput. The Editable
 * passed to isValid is ignored, so any field using this validator is judged by the phone text.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;
import com.fenlerel.fragment.PhoneNumberFragment;

public final class PhoneNumberRequiredValidator implements InputValidator {

    public final PhoneNumberFragment fragment;

    public PhoneNumberRequiredValidator(PhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isValid(Editable editable) {
        return AppUtils.isValidInput(fragment.etPhone.getText());
    }
}
