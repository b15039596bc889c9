/*
 * Shows the order history screen: onCreateView inflates the layout, binds the views and creates
 * the presenter with this fragment as its view, then onViewCreated gives the list a vertical
 * layout and asks the presenter for the first load. While the fragment is started it is registered
 * on the app bus, so an order-rated event runs the same load again. The back icon calls
 * onBackPressed, which closes the fragment through the hosting HomeActivity.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.OrderListPresenter;

import app.listing.OrderHistoryAdapter;
import app.request.OrderRatedEvent;
import app.core.view.OrderListView;
import app.util.AppUtils;

public class OrderListFragment extends BaseFragment implements OrderListView{


    public static final int DEFAULT_VALUE = 0;

    public OrderListPresenter presenter;
    public Unbinder unbinder;


    @BindView(R.id.rv_orders)
    public RecyclerView rvOrders;

    @BindView(R.id.cl_no_orders)
    public View noOrdersLayout;

    public OrderHistoryAdapter ordersLoader;


    /**
     * Passed to every load; nothing here changes it from 0, so the first load and the reload after
     * a rating both request the same page.
     */
    public int pageIndex = 0;

    /**
     * Built by the field initializer, so the callback exists before any view is created and holds
     * a back reference to this fragment.
     */
    public OrderHistoryAdapter.OrderListCallback listCallback = new OrderListHolder(this);

    /**
     * The order rows' callback: holds this screen, so a row can open its screens over it.
     */
    public static class OrderListHolder implements OrderHistoryAdapter.OrderListCallback {
        public final OrderListFragment fragment;

        public OrderListHolder(OrderListFragment fragment) {
            this.fragment = fragment;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Relies on presenter having been created in onCreateView, which the framework calls
        // before onViewCreated.
        presenter.loadOrders(12,pageIndex,20,true);

    }

    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        ((HomeActivity)homeActivity).closeFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orders, container, false);
        unbinder = ButterKnife.bind(this, v);

        presenter = new OrderListPresenter(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields and the back listener, so the
        // fragment keeps no references to the destroyed view; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a rating posted while the fragment is
        // stopped is not delivered and the list is not refreshed for it.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_ORDER_RATED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void orderDelivered(OrderRatedEvent orderRated) {
        // Reloads with the same arguments as the first load; the event's contents are not read.
        presenter.loadOrders(12,pageIndex,20,true);
    }
}
