/*
 * Hands a reply for the order list to OrderListPresenter.showOrders along with the page number
 * captured when the callback was created, so each reply is matched to the page that was requested.
 */
package app.callbacks2;

import app.network2.SuccessHandler;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.OrderListPresenter;

public final class OrderListPageCallback implements SuccessHandler {
    public final OrderListPresenter presenter;
    /**
     * Fixed at construction; as an Integer it may be null.
     */
    public final Integer page;

    public OrderListPageCallback(OrderListPresenter presenter, Integer page) {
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
