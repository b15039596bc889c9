package app.callbacks2;

import com.fenlerel.common.BaseFragment;

import app.network2.ErrorHandler;
import r.a.a_2;

/**
 * Failure handler for the campaigns load: hands the error to a_2.b and shows the generic error.
 */
public final class CampaignsFailureCallback implements ErrorHandler {
    public final CampaignsPresenter presenter;

    public CampaignsFailureCallback(CampaignsPresenter campaignsPresenter) {
        this.presenter = campaignsPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        CampaignsPresenter campaignsPresenter = this.presenter;
        a_2.b(th);
        ((BaseFragment) campaignsPresenter.view).showGeneralError();
    }
}
