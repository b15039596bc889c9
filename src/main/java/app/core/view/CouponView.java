package app.core.view;

/**
 * The add coupon dialog (AddCouponDialog) for PresenterHolder; the presenter's callbacks cast the
 * view to the screen class for the rest.
 */
public interface CouponView {
    void showError(String errorMessage);
}
