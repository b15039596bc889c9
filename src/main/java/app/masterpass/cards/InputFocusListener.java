/*
 * Shows a field's error as focus moves: leaving with invalid text marks the field through
 * showError, and focusing a marked field again shows its message.
 */
package app.masterpass.cards;

import android.view.View;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final ValidatedInputField field;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ValidatedInputField validatedInputField = field;
        if (hasFocus && validatedInputField.input.isSelected()) {
            if (validatedInputField.input.isSelected()) {
                validatedInputField.errorView.setVisibility(View.VISIBLE);
            }
        } else if (!hasFocus && !validatedInputField.validator.isValid(validatedInputField.input.getText())) {
            validatedInputField.showError(validatedInputField.errorView.getText().toString());
        }
        // Leaving the field always hides the message, including one showError just set, so the
        // message returns only with focus.
        if (!hasFocus) {
            validatedInputField.errorView.setVisibility(View.GONE);
        }
    }

    public InputFocusListener(ValidatedInputField validatedInputField) {
        this.field = validatedInputField;
    }
}
