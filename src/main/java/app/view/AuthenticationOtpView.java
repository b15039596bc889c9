package app.view;

/**
 * Marks the login/registration code screen (AuthenticationOtpFragment) for its OTP presenters (OtpPresenter). Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface AuthenticationOtpView {
}
