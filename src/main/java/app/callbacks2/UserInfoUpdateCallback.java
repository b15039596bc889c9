/*
 * Applies an updated User to UserInfoUpdateFragment and to its HomeActivity through setUser. It
 * then marks the view matching the user's gender as selected. A failed response shows its error
 * detail.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.widget.TextView;

import app.network2.SuccessHandler;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.UserInfoUpdateFragment;

public final class UserInfoUpdateCallback implements SuccessHandler {

    public final UserInfoPresenter presenter;

    public UserInfoUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            User data = (User) response.getData();
            UserInfoUpdateFragment fragment = (UserInfoUpdateFragment) presenter.view;
            // The fragment and the activity hold the same User object, and both are set before the
            // gender check.
            fragment.user = data;
            ((HomeActivity) fragment.homeActivity).setUser(data);
            // Select the gender option that matches the user
            if (!TextUtils.isEmpty(data.getGender())) {
                TextView genderView;
                // Only "M" and "F" select a view. Any other non-empty value returns early, and
                // neither view's selected state is changed.
                if (data.getGender().equals("M")) {
                    genderView = fragment.tvMale;
                } else {
                    if (!data.getGender().equals("F")) {
                        return;
                    }
                    genderView = fragment.tvFemale;
                }
                genderView.setSelected(true);
            }
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
