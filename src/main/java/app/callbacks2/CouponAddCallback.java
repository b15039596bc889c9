/*
 * Handles the add-coupon response for AddCouponDialog. On success it wraps the returned UserCoupon
 * in a CouponRequest, posts it on the app bus under "TAG_COUPON_ADDED" and dismisses the dialog.
 * On failure the dialog shows the error detail.
 */
package app.callbacks2;

import android.text.TextUtils;

import app.network2.SuccessHandler;
import app.request.CouponRequest;
import app.util.AppUtils;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.dialogs.AddCouponDialog;

public final class CouponAddCallback implements SuccessHandler {

    public final PresenterHolder presenter;
    /**
     * The code as entered. It is used only when the returned coupon's identifier is null or empty.
     */
    public final String couponCode;

    public CouponAddCallback(PresenterHolder presenter, String couponCode) {
        this.presenter = presenter;
        this.couponCode = couponCode;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            UserCoupon coupon = (UserCoupon) response.getData();

            // Fall back to the entered code when the coupon has no identifier
            if (TextUtils.isEmpty(coupon.getIdentifier())) {
                coupon.setIdentifier(couponCode);
            }

            AddCouponDialog dialog = (AddCouponDialog) presenter.view;
            // The coupon is posted before dismiss, so bus subscribers receive it before the dialog
            // closes.
            AppUtils.getBus().post("TAG_COUPON_ADDED", new CouponRequest(coupon));
            dialog.dismiss();
        } else {
            ((AddCouponDialog) presenter.view).showError(response.getErrorDetail());
        }
    }
}
