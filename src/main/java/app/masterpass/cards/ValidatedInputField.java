package app.masterpass.cards;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Pairs an EditText with its error view. The input's selected state marks the error, which the
 * focus listener uses to show it again.
 */
public class ValidatedInputField {
    public EditText input;
    public TextView errorView;
    public Drawable defaultDrawable;
    public Drawable errorDrawable;
    public InputValidator validator;

    public TextWatcher textWatcher;

    public ValidatedInputField(@NonNull EditText input, @NonNull TextView errorView, @NonNull Drawable errorDrawable, @NonNull InputValidator validator) {
        // Clear any error displayed if the user has changed the text while the field is focused.
        input.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable text) {
                if(input.isFocused()) {
                    input.setSelected(false);
                    errorView.setVisibility(View.GONE);
                    input.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
                }
            }
        });

        this.input = input;
        this.errorView = errorView;
        this.errorDrawable = errorDrawable;
        this.validator = validator;

        Drawable[] drawables = input.getCompoundDrawables();
        // The left drawable is kept in both states, and the error icon goes on the right.
        defaultDrawable = drawables[0];

        // This replaces any focus listener already set on the input.
        input.setOnFocusChangeListener(new InputFocusListener(this));
    }

    /**
     * Determine if this field is currently in an invalid state, and display an error if so.
     *
     * @return true if valid, false otherwise
     */
    public boolean isValid() {
        boolean valid = validator.isValid(input.getText());
        if(!valid) {
            // The message shown is whatever errorView already holds, so it must be set beforehand.
            showError(errorView.getText().toString());
        }
        return valid;
    }

    /**
     * Display an error message and highlight this field.
     *
     * @param error message to show
     */
    public void showError(String error) {
        errorView.setText(error);
        input.setSelected(true);
        // The message is visible only while focused. Otherwise the focus listener shows it on the
        // next focus.
        errorView.setVisibility(input.isFocused() ? View.VISIBLE : View.GONE);
        input.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, errorDrawable, null);
    }
}
