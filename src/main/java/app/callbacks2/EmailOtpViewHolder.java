/*
 * Holds the OTP view that the email OTP callback casts and updates.
 */
package app.callbacks2;

import app.views.OtpFragmentView;

public class EmailOtpViewHolder {
    public OtpFragmentView view;

    public EmailOtpViewHolder(OtpFragmentView otpView) {
        this.view = otpView;
    }
}
