/*
 * Ignores the edited text and instead checks the digits held by the fragment's phone text watcher,
 * so the result follows that watcher's state.
 */
package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;
import app.util.AppUtils;

import com.fenlerel.fragment.NewRegisterFragment;

public final class RegisterAddressValidator implements InputValidator {
    public final NewRegisterFragment fragment;

    public RegisterAddressValidator(NewRegisterFragment newRegisterFragment) {
        this.fragment = newRegisterFragment;
    }

    @Override
    public final boolean isValid(Editable editable) {
        return AppUtils.isValidPhone(this.fragment.phoneTextWatcher.getDigits());
    }
}
