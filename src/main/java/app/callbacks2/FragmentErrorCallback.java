package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;
import timber.log.Timber;

/**
 * Any error is handed to Timber.e, then the fragment shows its general error; presenter.view must be
 * a BaseFragment.
 */
public final class FragmentErrorCallback implements ErrorHandler {
    public final EmailOtpViewHolder presenter;

    public FragmentErrorCallback(EmailOtpViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        EmailOtpViewHolder presenter = this.presenter;

        Timber.e(throwable);
        ((BaseFragment)presenter.view).showGeneralError();
    }
}
