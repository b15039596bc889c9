/*
 * Wraps one user coupon, passed in at construction, as a public field.
 */
package app.request;

import com.fenlerel.data.model.response.user.UserCoupon;

public class CouponRequest {

    public UserCoupon coupon;

    public CouponRequest(UserCoupon coupon) {
        this.coupon = coupon;
    }
}
