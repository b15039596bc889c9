package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;
import r.a.a_2;

/**
 * Any error is handed to a_2.b, then the fragment shows its general error; presenter.view must be
 * a BaseFragment.
 */
public final class OtpFragmentErrorCallback implements ErrorHandler {
    public final ProfilePresenter2 presenter;

    public OtpFragmentErrorCallback(ProfilePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ProfilePresenter2 presenter1 = this.presenter;

        a_2.b(throwable);
        ((BaseFragment)presenter1.view).showGeneralError();
    }
}
