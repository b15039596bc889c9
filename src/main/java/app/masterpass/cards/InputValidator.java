package app.masterpass.cards;

import android.text.Editable;

/**
 * Called on focus loss and from ValidatedInputField.isValid().
 */
public interface InputValidator {
    /**
     * Determine if this input is valid.
     *
     * @param text Input text to verify
     * @return A boolean value, true if the input is valid, false otherwise.
     */
    boolean isValid(Editable text);
}
