/*
 * On a failed add-coupon call, the throwable is dropped and showError(null) is called on the
 * AddCouponDialog, so no detail text is passed.
 */
package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.dialogs.AddCouponDialog;

public final class CouponErrorCallback implements ErrorHandler {

    public final PresenterHolder presenter;

    public CouponErrorCallback(PresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        AddCouponDialog dialog = (AddCouponDialog) presenter.view;
        dialog.showError(null);
    }
}
