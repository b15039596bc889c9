package app.callbacks2;

import app.network2.SuccessHandler;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.OrderListPresenter;

/**
 * Same forwarding as the page callback: the response goes to showOrders with the page
 * captured at construction.
 */
public final class OrderListRefreshCallback implements SuccessHandler {
    public final OrderListPresenter presenter;
    public final Integer page;

    public OrderListRefreshCallback(OrderListPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object res) {
        OrderListPresenter presenter = this.presenter;
        Integer page = this.page;
        presenter.showOrders((AppResponse) res, page);
    }
}
