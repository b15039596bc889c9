/*
 * On a successful response, the returned list replaces the data in RateOrderFragment's
 * reasonsAdapter through setNewData. A failed response leaves the adapter unchanged and shows no
 * error.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.RateOrderFragment;
import com.fenlerel.presenter.RateOrderPresenter;

import java.util.List;

public final class RateOrderCallback implements SuccessHandler {

    public final RateOrderPresenter presenter;

    public RateOrderCallback(RateOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            List data = (List) response.getData();
            ((RateOrderFragment) presenter.view).reasonsAdapter.setNewData(data);
        }
    }
}
