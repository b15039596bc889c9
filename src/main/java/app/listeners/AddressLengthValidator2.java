package app.listeners;

import android.text.Editable;

import app.masterpass.cards.InputValidator;

public final class AddressLengthValidator2 implements InputValidator {
    public static final AddressLengthValidator2 INSTANCE = new AddressLengthValidator2();

    @Override
    public final boolean isValid(Editable editable) {
        // Needs at least two characters: "ab" passes, "a" fails.
        return editable.length() > 1;
    }
}
