package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import timber.log.Timber;

/**
 * Failure handler for the campaigns load: hands the error to Timber.e and shows the generic error.
 */
public final class CampaignsFailureCallback implements ErrorHandler {
    public final CampaignsPresenter presenter;

    public CampaignsFailureCallback(CampaignsPresenter campaignsPresenter) {
        this.presenter = campaignsPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        CampaignsPresenter campaignsPresenter = this.presenter;
        Timber.e(th);
        ((BaseFragment) campaignsPresenter.view).showGeneralError();
    }
}
