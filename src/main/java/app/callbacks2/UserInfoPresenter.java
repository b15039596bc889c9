/*
 * Keeps the view and sends the given BasicInfo to updatePersonalDetails with
 * LoadingManager.subscribeWithDialog. Success goes to PersonalDetailsUpdateCallback and errors to
 * DismissOnErrorCallback, and each is given this presenter.
 */
package app.callbacks2;

import app.network.services.AccountServiceProvider;
import app.network2.LoadingManager;
import app.view.UserInfoView;
import com.fenlerel.data.model.response.user.User;

public class UserInfoPresenter {

    public UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    public void updateUserInfo(User.BasicInfo updateInfo) {
        LoadingManager.getInstance().subscribeWithDialog(
                AccountServiceProvider.getInstance().accountService.updatePersonalDetails(updateInfo),
                new PersonalDetailsUpdateCallback(this),
                new DismissOnErrorCallback(this));
    }
}
