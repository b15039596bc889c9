/*
 * Holds one user coupon in a public field set by the constructor.
 */
package app.request;

import com.fenlerel.data.model.response.user.UserCoupon;

public class CouponSelectRequest {

    public UserCoupon coupon;

    public CouponSelectRequest(UserCoupon coupon) {
        this.coupon = coupon;
    }
}
