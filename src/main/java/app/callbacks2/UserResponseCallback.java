/*
 * Stores the user returned by the server on the home activity when the request succeeds. A failed
 * response leaves the current user unchanged and shows nothing.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.presenter.HomeActivityPresenter;

import app.network2.SuccessHandler;
import app.views.HomeView;

public final class UserResponseCallback implements SuccessHandler {
    public final HomeActivityPresenter presenter;

    public UserResponseCallback(HomeActivityPresenter homeActivityPresenter) {
        this.presenter = homeActivityPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HomeActivityPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            HomeView view = presenter.view;
            // The data is cast to User; a successful response carrying another type fails here.
            User data = (User) response.getData();
            ((HomeActivity) view).setUser(data);
        }
    }
}
