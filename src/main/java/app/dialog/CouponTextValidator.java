/*
 * Input check for the coupon field that accepts any non-empty text. One shared object is built in
 * the static initializer and exposed as INSTANCE.
 */
package app.dialog;

import android.text.Editable;

import com.fenlerel.dialogs.AddCouponDialog;

import app.masterpass.cards.InputValidator;

public final class CouponTextValidator
    implements InputValidator
{
    public static final CouponTextValidator INSTANCE;

    @Override
    public final boolean isValid(Editable editable) {
        int flags = AddCouponDialog.DEFAULT_FLAGS;
        boolean valid;
        valid = editable.length() > 0 ? true : false;

        return valid;
    }

    static {
        CouponTextValidator validator = new CouponTextValidator();
        INSTANCE = validator;

    }
}
