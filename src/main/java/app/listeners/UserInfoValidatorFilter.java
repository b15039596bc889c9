/*
 * Validates a profile field according to the fragment's field type. A phone number is checked
 * against the watcher's digits, an email against the typed text, and any other field against its
 * length.
 */
package app.listeners;

import android.text.Editable;

import app.common.ProfileField;
import app.masterpass.cards.InputValidator;
import app.util.AppUtils;
import com.fenlerel.fragment.UserInfoUpdateFragment;

public final class UserInfoValidatorFilter implements InputValidator {

    public final UserInfoUpdateFragment fragment;

    public UserInfoValidatorFilter(UserInfoUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isValid(Editable editable) {
        ProfileField field = fragment.fieldType;
        boolean valid = true;
        if (field == ProfileField.PHONE) {
            valid = AppUtils.isValidPhone(fragment.phoneFormatWatcher.getDigits());
        } else if (field == ProfileField.EMAIL) {
            valid = AppUtils.isValidEmail(editable.toString());
        } else if (editable.length() <= 1) {
            valid = false;
        }
        return valid;
    }
}
