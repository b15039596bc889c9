package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;
import timber.log.Timber;

/**
 * Any error is handed to Timber.e, then the fragment shows its general error; presenter.view must be
 * a BaseFragment.
 */
public final class OtpFragmentErrorCallback implements ErrorHandler {
    public final ProfileSettingsPresenter presenter;

    public OtpFragmentErrorCallback(ProfileSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ProfileSettingsPresenter presenter = this.presenter;

        Timber.e(throwable);
        ((BaseFragment)presenter.view).showGeneralError();
    }
}
