package app.views;

/**
 * Marks the e-mail/phone code screen (OTPFragment) for EmailOtpViewHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface OtpFragmentView {
}
