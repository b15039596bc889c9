/*
 * Handles a tap on a coupon row. A tap on the selected coupon clears the selection and posts a
 * cleared event on the app bus. Any other coupon becomes the selection, a selected event is
 * posted, and the coupons fragment is closed. The list is rebound in both cases.
 */
package app.listing;

import android.view.View;

import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.fragment.CouponsFragment;

import app.request.CouponClearedEvent;
import app.request.CouponSelectRequest;
import app.util.AppUtils;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final UserCoupon coupon;

    public CouponClickListener(CouponAdapter couponAdapter, UserCoupon userCoupon) {
        this.adapter = couponAdapter;
        this.coupon = userCoupon;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CouponAdapter adapter = this.adapter;
        UserCoupon coupon = this.coupon;
        // Tapping the selected coupon again clears the selection
        if (coupon.getIdentifier().equals(adapter.selectedIdentifier)) {
            adapter.selectedIdentifier = "";
            AppUtils.getBus().post("TAG_COUPON_SELECTION_CLEARED", new CouponClearedEvent());
        } else {
            adapter.selectedIdentifier = coupon.getIdentifier();
            // The adapter's callback must be a CouponsFragment.CouponSelectionHandler, or this
            // cast throws.
            CouponsFragment.CouponSelectionHandler callback = (CouponsFragment.CouponSelectionHandler) adapter.callback;
            AppUtils.getBus().post("TAG_COUPON_SELECTED", new CouponSelectRequest(coupon));
            // The selection event is posted before the screen is left.
            callback.fragment.onBackPressed();
        }
        adapter.notifyDataSetChanged();
    }
}
