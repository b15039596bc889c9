package app.callbacks2;

import app.views.OtpView2;

/**
 * Holds the OTP view in a public, reassignable field.
 */
public class EmailOtpViewHolder {
    public OtpView2 view;

    public EmailOtpViewHolder(OtpView2 otpView) {
        this.view = otpView;
    }
}
