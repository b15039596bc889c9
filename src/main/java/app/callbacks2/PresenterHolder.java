/*
 * Holds a CouponView in a public, non-final field, so it can be replaced after construction.
 */
package app.callbacks2;

import app.core.view.CouponView;

public class PresenterHolder {

    public CouponView view;

    public PresenterHolder(CouponView view) {
        this.view = view;
    }
}
