/*
 * Applies a delivery time estimate to the home top bar and announces it on the bus. A successful
 * response takes one of three branches: no shown estimate hides the remaining time, a queued
 * estimate shows the queue text with the queue background, and otherwise the plain estimate is
 * shown with the normal background. Each of the last two branches also writes its estimate into
 * pendingTag or pendingUrl, empties the other one and emptyText, and posts an EtaTimeEvent under
 * its own tag. A failure with one of two listed codes hides the time and posts a
 * NoServiceInRegionErrorEvent.
 */
package app.callbacks2;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.EtaResponse;
import com.fenlerel.presenter.HomeActivityPresenter;
import com.fenlerel.util.HomeTopBarHelper;
import app.request.EtaTimeEvent;
import app.request.NoServiceInRegionErrorEvent;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class HomeEtaResponseCallback implements SuccessHandler
{
    public final HomeActivityPresenter presenter;
    
    public HomeEtaResponseCallback(HomeActivityPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            EtaResponse data = (EtaResponse)response.getData();
            // A null shown estimate wins over the queued flag; this branch leaves the activity
            // fields alone and posts no event.
            if (data.getShownEta() == null)
            {
                ((HomeActivity)presenter.view).topBarHelper.hideRemainingTime();
            }
            else if (data.getQueued())
            {
                String queueEta = data.getQueueEta();
                HomeActivity activity = (HomeActivity)presenter.view;
                // The queue estimate goes into pendingTag and pendingUrl is emptied; the plain
                // branch below does the reverse.
                activity.pendingTag = queueEta;
                HomeTopBarHelper topBar = activity.topBarHelper;
                if (queueEta == null)
                {
                    topBar.hideRemainingTime();
                }
                else
                {
                    // Sets the shown flag and shows the group directly instead of calling
                    // showRemainingTime.
                    topBar.remainingTimeShown = true;
                    topBar.remainingTimeGroup.setVisibility(View.VISIBLE);
                    topBar.tvRemainingTime.setText(topBar.activity.getString(R.string.remaining_time_text, queueEta));
                    topBar.tvRemainingTime.setBackgroundResource(R.drawable.queue_remaining_time_background);
                }
                activity.emptyText = "";
                activity.pendingUrl = "";
                // Posted even when queueEta is null, so listeners receive a null estimate in that
                // case.
                AppUtils.getBus().post("TAG_QUEUE_ETA_TIME_RETRIEVED", new EtaTimeEvent(queueEta));
            }
            else
            {
                String eta = data.getStringEta();
                HomeActivity activity = (HomeActivity)presenter.view;
                activity.pendingUrl = eta;
                HomeTopBarHelper topBar = activity.topBarHelper;
                if (eta == null)
                {
                    topBar.hideRemainingTime();
                }
                else
                {
                    topBar.showRemainingTime();
                    topBar.tvRemainingTime.setText(topBar.activity.getString(R.string.remaining_time_text, eta));
                    topBar.tvRemainingTime.setBackgroundResource(R.drawable.remaining_time_background);
                }
                activity.emptyText = "";
                activity.pendingTag = "";
                AppUtils.getBus().post("TAG_ETA_TIME_RETRIEVED", new EtaTimeEvent(eta));
            }
        }
        // These error codes mean the region has no service.
        else if (response.getErrorCode().equals("31061") || response.getErrorCode().equals("99003"))
        {
            String errorDetail = response.getErrorDetail();
            HomeActivity activity = (HomeActivity)presenter.view;
            activity.topBarHelper.hideRemainingTime();
            // Only the message is set here; pendingUrl and pendingTag keep their earlier values.
            activity.emptyText = errorDetail;
            AppUtils.getBus().post("TAG_NO_SERVICE_IN_REGION_ERROR_RECEIVED", new NoServiceInRegionErrorEvent(errorDetail));
        }
    }
}
