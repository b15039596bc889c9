/*
 * Completes the splash user load. A successful reply's User is saved to the application user
 * session and then handed to SplashActivity.onUserLoaded. A failed reply hands null instead, and
 * so does a successful reply whose data is null.
 */
package app.callbacks2;

import com.fenlerel.activity.SplashActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.presenter.SplashPresenter;

import app.network2.SuccessHandler;
import app.core.contract.SplashContract;

public final class SplashUserCallback implements SuccessHandler {
    public final SplashPresenter presenter;

    public SplashUserCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        SplashPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;

        User user = null;
        SplashContract view = null;
        if (response.getSuccessful()) {
            User data = (User)response.getData();
            // Saving comes first, so the session already holds this user when onUserLoaded runs.
            BaseApplication.getUserSession().saveUser(data);

            user = (User)response.getData();
            view = presenter.view;
        } else {
            view = presenter.view;
        }
        ((SplashActivity)view).onUserLoaded(user);
    }
}
