/*
 * Formats phone input through the platform watcher and limits it to 10 digits, by capping the
 * field's length once 10 are present and cutting longer input to 10 bare digits.
 */
package app.masterpass.cards;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

public class PhoneNumberLengthWatcher extends PhoneNumberFormattingTextWatcher {
  public EditText editText;
  public Editable editable;
  public int        lastCursorPosition = -1;

  public PhoneNumberLengthWatcher(EditText editText) {
    super();
    this.editText = editText;
  }

  public String getDigits() {
    if (editable == null) {
      editable = editText.getText();
    }
    if (editable == null) {
      return "";
    }
    // Caches the field's Editable on first use and returns only its digits.
    return editable.toString().replaceAll("[^0-9]", "");
  }

  @Override
  public synchronized void afterTextChanged(Editable s) {
    editable = s;

    super.afterTextChanged(s);
    if (s != null) {
      String s0 = s.toString().replaceAll("[^0-9]", "");
      if (s0.length() > 10 || !s0.equals(s.toString())) {

        // lastCursorPosition holds the length cap last set; with fewer digits it grows by the
        // number missing, e.g. cap 14 with 8 digits becomes 16.
        if (s0.length() < 10 && lastCursorPosition != -1 && lastCursorPosition <= s.length()) {
          lastCursorPosition = lastCursorPosition + (10 - s0.length());
          editText.setFilters( new InputFilter[] { new InputFilter.LengthFilter(lastCursorPosition) });
        }
        if (s0.length() == 10) {
          lastCursorPosition = s.length();
          editText.setFilters( new InputFilter[] { new InputFilter.LengthFilter(lastCursorPosition) });
        }
        if (s0.length() > 10) {
          s0 = s0.substring(0, 10);
          // Replaces the text with the bare digits, which runs afterTextChanged again.
          editText.setText(s0);
        }
      }
    }
  }
}
