/*
 * Turns the splash screen's update-check reply into one of three paths. The data of a successful
 * reply goes to AppUtils.applyStatePack, which yields an UpdateType; a failed reply counts as
 * NONE. FORCE_UPDATE shows a dialog offering download or exit, MINOR_UPDATE offers download or
 * continue, and NONE loads the splash data at once. presenter.view must be a SplashActivity
 * whenever a dialog is shown.
 */
package app.callbacks2;

import com.fenlerel.R;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.SplashPresenter;

import app.callbacks.SplashDownloadRunnable;
import app.callbacks.SplashExitRunnable;
import app.config.UpdateType;
import app.network2.SuccessHandler;
import app.util.AppUtils;

import java.util.List;

public final class SplashUpdateCallback implements SuccessHandler {
    public final SplashPresenter presenter;

    public SplashUpdateCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        SplashPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;

        // This default covers failure. For example, getSuccessful() returning false leaves NONE,
        // so the final else calls loadData without any dialog.
        UpdateType type = UpdateType.NONE;
        if (response.getSuccessful()) {
            List updates = (List)response.getData();
            type = AppUtils.applyStatePack(updates);
        }

        if (type == UpdateType.FORCE_UPDATE) {
            SplashActivity activity = (SplashActivity)presenter.view;
            String title = activity.getString(R.string.warning_title);
            String body = activity.getString(R.string.force_update_warning_text);
            String positiveLabel = activity.getString(R.string.download_text);
            String negativeLabel = activity.getString(R.string.exit_text);
            Runnable positive = new SplashDownloadRunnable(activity);
            Runnable negative = new SplashExitRunnable(activity);
            AppUtils.showConfirmationDialogWithButtons(activity, title, body, positiveLabel, negativeLabel, positive, negative);
        } else {
            if (type == UpdateType.MINOR_UPDATE) {
                SplashActivity activity = (SplashActivity)presenter.view;
                String title = activity.getString(R.string.warning_title);
                String body = activity.getString(R.string.minor_update_warning_text);
                String positiveLabel = activity.getString(R.string.download_text);
                String negativeLabel = activity.getString(R.string.button_label_continue);
                Runnable positive = new SplashDownloadRunnable(activity);
                // The method reference evaluates activity.presenter now and binds loadData to it.
                // Choosing Continue therefore calls loadData on that presenter, the same call NONE
                // makes without a dialog.
                Runnable negative = activity.presenter::loadData;
                AppUtils.showConfirmationDialogWithButtons(activity, title, body, positiveLabel, negativeLabel, positive, negative);
            } else {
                presenter.loadData();
            }
        }
    }
}
