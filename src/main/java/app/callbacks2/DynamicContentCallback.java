/*
 * Shows content returned by the server in an overlay on the home activity, or an alert with the
 * error detail when the response failed. The presenter's view is cast to HomeActivity on both
 * paths, so it must be that activity.
 */
package app.callbacks2;

import android.os.Bundle;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.DynamicContent;
import com.fenlerel.fragment.DynamicContentFragment;
import com.fenlerel.presenter.HomeActivityPresenter;

import app.network2.SuccessHandler;
import app.util.AppUtils;
import app.views.HomeView;

public final class DynamicContentCallback implements SuccessHandler {
    public final HomeActivityPresenter presenter;

    public DynamicContentCallback(HomeActivityPresenter homeActivityPresenter) {
        this.presenter = homeActivityPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HomeActivityPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        boolean successful = response.getSuccessful();
        HomeView view = presenter.view;
        if (successful) {
            DynamicContent data = (DynamicContent) response.getData();
            HomeActivity activity = (HomeActivity) view;
            int requestCode = DynamicContentFragment.DEFAULT_FLAGS;
            Bundle bundle = new Bundle();
            DynamicContentFragment fragment = new DynamicContentFragment();
            // The content travels in the fragment's arguments under the ARG_CONTENT key, so the
            // data object must be Serializable.
            bundle.putSerializable("ARG_CONTENT", data);
            fragment.setArguments(bundle);
            // Set before the overlay is shown, matching the other overlay openers in this package.
            fragment.loaded = true;
            activity.showOverlayFragment(fragment);
        } else {
            String errorDetail = response.getErrorDetail();
            HomeActivity activity = (HomeActivity) view;
            AppUtils.showAlert(activity, errorDetail);
        }
    }
}
