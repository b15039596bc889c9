package app.callbacks2;

import androidx.fragment.app.Fragment;

import com.fenlerel.R;
import com.fenlerel.fragment.NewRegisterFragment;
import com.fenlerel.presenter.RegisterPresenter;

import app.network2.ErrorHandler;
import app.util.AppUtils;
import timber.log.Timber;

public final class RegisterFailureCallback implements ErrorHandler {
    public final RegisterPresenter presenter;

    public RegisterFailureCallback(RegisterPresenter registerPresenter) {
        this.presenter = registerPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        RegisterPresenter registerPresenter = this.presenter;
        Timber.e(th);
        Fragment fragment = (NewRegisterFragment) registerPresenter.view;
        // Resolving the string and showing the message need an attached fragment. When it is
        // detached, the error is only passed to Timber.e and nothing is shown.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            AppUtils.showAlert(fragment.getContext(), fragment.getString(R.string.error_message_general));
        }
    }
}
