/*
 * Handles a failed order-history request by giving the profile fragment an empty order list.
 * Unlike ProfileErrorCallback, it neither logs nor shows the throwable.
 */
package app.callbacks2;

import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.presenter.ProfilePresenter;

import java.util.ArrayList;

import app.network2.ErrorHandler;

public final class OrderHistoryErrorCallback implements ErrorHandler {
    public final ProfilePresenter presenter;

    public OrderHistoryErrorCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onError(Throwable th) {
        ProfilePresenter profilePresenter = this.presenter;
        ((ProfileFragment) profilePresenter.view).showOrders(new ArrayList<OrderInfo>());
    }
}
