/*
 * When sending a rating fails, this shows an alert with the general error string using the rating
 * fragment's context. The throwable is not logged and the rating screen stays open.
 */
package app.callbacks2;

import app.network2.ErrorHandler;
import app.util.AppUtils;
import com.fenlerel.R;
import com.fenlerel.fragment.RateOrderFragment;
import com.fenlerel.presenter.RateOrderPresenter;

public final class RateOrderErrorCallback implements ErrorHandler {
    public final RateOrderPresenter presenter;

        public RateOrderErrorCallback(RateOrderPresenter rateOrderPresenter) {
        this.presenter = rateOrderPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        RateOrderFragment rateOrderFragment = (RateOrderFragment) this.presenter.view;
        AppUtils.showAlert(rateOrderFragment.getContext(), rateOrderFragment.getString(R.string.error_message_general));
    }
}
