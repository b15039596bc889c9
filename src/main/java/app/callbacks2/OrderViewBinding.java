package app.callbacks2;

import app.views.ForgotPasswordView;

/**
 * Presenter of the forgot-password screen: holds its view for the reset-mail callbacks.
 */
public class OrderViewBinding {
    public ForgotPasswordView view;

    public OrderViewBinding(ForgotPasswordView view) {
        this.view = view;
    }
}
