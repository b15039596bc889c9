/*
 * Failure handler for order detail requests: it logs the throwable and shows the generic error on
 * the presenter's view, which must be a BaseFragment. It does not check whether the fragment is
 * still added.
 */
package app.callbacks2;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.OrderDetailPresenter;

public final class OrderDetailErrorCallback implements ErrorHandler {
    public final OrderDetailPresenter presenter;

        public OrderDetailErrorCallback(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        OrderDetailPresenter orderDetailPresenter = this.presenter;
        ErrorLogger.log(th);
        ((BaseFragment) orderDetailPresenter.view).showGeneralError();
    }
}
