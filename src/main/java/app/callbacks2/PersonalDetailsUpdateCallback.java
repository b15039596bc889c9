/*
 * Finishes an edit of personal details. On success it closes the update screen, posts the returned
 * user on the event bus, and mirrors the user into the shared analytics settings and a Segmentify
 * user update. On failure it shows the server's error detail.
 */
package app.callbacks2;

import app.analytics.SegmentifyTracker;
import app.network2.SuccessHandler;
import app.request.UserRequest;
import app.util.AppUtils;
import app.view.UserInfoView;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.UserInfoUpdateFragment;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.UserModel;

public final class PersonalDetailsUpdateCallback implements SuccessHandler {
    public final UserInfoPresenter presenter;

        public PersonalDetailsUpdateCallback(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            User user = (User) appResponse.getData();
            UserInfoUpdateFragment userInfoUpdateFragment = (UserInfoUpdateFragment) userInfoPresenter.view;
            ((HomeActivity) userInfoUpdateFragment.homeActivity).closeFragment(userInfoUpdateFragment);
            // The event carries the user from the reply, so subscribers see the server's stored
            // values rather than the form input.
            AppUtils.getBus().post("TAG_USER_UPDATED", new UserRequest(user));
            // Keep the analytics user profile in sync with the updated user
            SegmentifyTracker segmentifyTracker = BaseApplication.getSettings();
            // Id and email are stored on the shared tracker settings and then read back for the
            // model, so the two stay in step.
            segmentifyTracker.userId = user.getId().toString();
            segmentifyTracker.email = user.getEmail();
            UserModel userModel = new UserModel();
            userModel.setUsername(segmentifyTracker.userId);
            userModel.setEmail(segmentifyTracker.email);
            // Phone and gender go only into the Segmentify model, not into the stored settings.
            userModel.setMobilePhone(user.getPhoneNumber());
            userModel.setGender(user.getGender());
            SegmentifyManager.INSTANCE.sendUserUpdate(userModel);
        } else {
            UserInfoView userInfoView = userInfoPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) userInfoView).showError(errorDetail);
        }
    }
}
