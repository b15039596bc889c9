/*
 * Forwards every network reply to ProfilePresenter.showOrders. No success check happens here, so
 * showOrders receives failed replies too.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.ProfilePresenter;

public final class ProfileOrdersDialogCallback implements SuccessHandler {

    public final ProfilePresenter presenter;
    public final Integer syntheticArg;

    public ProfileOrdersDialogCallback(ProfilePresenter presenter, Integer syntheticArg) {
        this.presenter = presenter;
        this.syntheticArg = syntheticArg;
    }

    @Override
    public final void onSuccess(Object o) {
        presenter.showOrders((AppResponse) o);
    }
}
