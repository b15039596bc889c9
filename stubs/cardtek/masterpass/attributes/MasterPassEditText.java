// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the input field the SDK reads card numbers, security codes and one-time codes from. The kind of
// field is told by its id name: an id naming "cvv" holds a security code, any other a card number.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.EditText;

public class MasterPassEditText extends EditText {

    public MasterPassEditText(Context context) {
        super(context);
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A security code needs 3 or 4 digits; a card number 12 to 19 digits that pass the Luhn
     * check. Spaces are ignored.
     */
    public boolean validate() {
        String digits = getText().toString().replace(" ", "");
        if (!digits.matches("[0-9]+")) {
            return false;
        }
        if (idName().contains("cvv")) {
            return digits.length() == 3 || digits.length() == 4;
        }
        if (digits.length() < 12 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public void clear() {
        setText("");
    }

    private String idName() {
        if (getId() == NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
