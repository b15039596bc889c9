/*
 * Holds a LoginView reference only; it declares no lifecycle callbacks or requests.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.LifecycleObserver;

import app.core.view.LoginView;

public class LoginPresenter implements LifecycleObserver {

    public LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }
}
