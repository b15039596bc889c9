/*
 * Shows a locked bottom sheet for a delivered order that offers to rate it. onCreate takes the
 * order id from the arguments. onViewCreated fetches the order detail with a loading indicator,
 * hands the result to OrderDeliveredCallback built on the presenter, then locks the sheet and
 * posts OrderDeliveredSheetTask. The fragment is registered on the app bus between onStart and
 * onStop. The not-now button and back navigation both end in rateLater.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.presenter.OrderDeliveredPresenter;

import app.util.AppUtils;
import app.network2.LoadingManager;
import app.network.services.OrderServiceProvider;
import app.listeners.OrderDeliveredSheetTask;
import app.callbacks2.OrderDeliveredCallback;
import app.core.view.OrderDeliveredView;

public class OrderDeliveredFragment extends BaseFragment implements OrderDeliveredView {



    /**
     * Argument key under which onCreate reads the order id as a long.
     */
    private static final String ARG_ORDER_INFO = "ARG_ORDER_INFO";

    public OrderDeliveredPresenter     presenter;
    public UserLockBottomSheetBehavior bottomSheetBehavior;

    public Unbinder   unbinder;
    public Long       orderId;
    /**
     * Handed to RateOrderFragment by the binding's rate-now handler.
     */
    public OrderInfo orderInfo;

    @BindView(R.id.tv_delivery_date) public TextView tvDeliveryDate;
    @BindView(R.id.tv_total_amount) public TextView tvTotalAmount;
    @BindView(R.id.cl_main) public ConstraintLayout mainConstraint;

    @Override
    public void onStart() {
        super.onStart();
       AppUtils.getBus().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already exist here; onCreateView creates it before this runs.
        LoadingManager.getInstance().subscribeWithLoading(
                OrderServiceProvider.getInstance().orderService.getOrderDetail(orderId), new OrderDeliveredCallback(presenter));

        // The sheet stays locked so the user cannot drag it away
        bottomSheetBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(mainConstraint);
        bottomSheetBehavior.locked = true;

        // A Handler created here posts to the main thread, so the task runs there 200 ms after the
        // view is created.
        new Handler().postDelayed(new OrderDeliveredSheetTask(this), 200);
    }

    /**
     * Hides the other fragments, selects the home tab, then closes this one. Back navigation does
     * the same.
     */
    @OnClick(R.id.btn_not_now)
    public void rateLater() {
        ((HomeActivity) homeActivity).hideOtherFragments(this);
        ((HomeActivity) homeActivity).bottomNavigation.setSelectedItemId(R.id.action_home);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onBackPressed() {
        rateLater();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getLong yields 0 when the key is missing.
        if(getArguments() != null) {
            orderId = arguments.getLong(ARG_ORDER_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_delivered, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new OrderDeliveredPresenter(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
      // Unregisters what onStart registered, so bus events reach the fragment only while it is
      // started.
      AppUtils.getBus().unregister(this);
    }
}
