/*
 * Error handler for home screen content requests that shows the throwable's message in an alert on
 * the HomeActivity held by the presenter's view.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.presenter.HomeActivityPresenter;
import app.network2.ErrorHandler;
import app.util.AppUtils;

public final class DynamicContentErrorCallback implements ErrorHandler
{
    public final HomeActivityPresenter presenter;
    
    public DynamicContentErrorCallback(HomeActivityPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        // May be null for an exception built without a message.
        String message = throwable.getMessage();
        HomeActivity activity = (HomeActivity)presenter.view;
        AppUtils.showAlert(activity, message);
    }
}
