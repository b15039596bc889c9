/*
 * Validator that accepts the input only when the digits held by the fragment's phone watcher form
 * a valid phone number. The editable itself is not read.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;
import com.fenlerel.fragment.LoginUpdateNumberFragment;

public final class PhoneNumberValidatorFilter implements InputValidator {

    public final LoginUpdateNumberFragment fragment;

    public PhoneNumberValidatorFilter(LoginUpdateNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isValid(Editable editable) {
        return AppUtils.isValidPhone(fragment.phoneTextWatcher.getDigits());
    }
}
