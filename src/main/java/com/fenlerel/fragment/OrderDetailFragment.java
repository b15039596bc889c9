/*
 * Shows one order's details (header, note, status, address, payment, prices and item list) next to
 * a map and two bottom sheets, and keeps the order's progress fresh while it is active. onCreate
 * reads the order and flags from the arguments built by newInstance. onCreateView binds the views,
 * makes the presenter and sets the main sheet state. onViewCreated fills the views and asks the
 * presenter to load the order and, unless it is cancelled or delivered, to track it. Between
 * onStart and onStop a CountDownTimer polls trackOrder, and the fragment listens on the event bus
 * for order-rated events. The MapView receives the fragment's create, resume, pause, save,
 * low-memory and destroy calls.
 */
package com.fenlerel.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.OrderPaymentInfo;
import com.fenlerel.presenter.OrderDetailPresenter;

import app.util.AppUtils;
import app.listing.OrderDetailProductAdapter;
import app.request.OrderRatedEvent;
import app.common.OrderStatus;
import app.masterpass.cards.DividerItemDecoration;
import app.listeners.OrderMapReadyCallback;
import app.listeners.OrderDetailSheetCallback;
import app.listeners.OrderDetailSheetTask;
import app.listeners.OrderDetailCollapser;
import app.core.view.OrderDetailView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The presenter is built with this fragment as its OrderDetailView, so results from
 * loadOrderDetail and trackOrder come back through that interface.
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * both sides must use the same strings.
     */
    private static final String ARG_ORDER_INFO = "ARG_ORDER_INFO";
    private static final String ARG_FROM_ORDER_RATE = "ARG_FROM_ORDER_RATE";
    /**
     * Tick interval for the tracking timer: 10 000 ms, so trackOrder is polled about every ten
     * seconds.
     */
    private static final int COUNTDOWN_FINAL_INTERVAL_IN_MILLIS = 10000;
    /**
     * Total timer length: 60 × 60 × 24 × 7 × 1000 = 604 800 000 ms, which is seven days and still
     * fits in an int.
     */
    private static final int COUNTDOWN_INITIAL_INTERVAL_IN_MILLIS = 60 * 60 * 24 * 7 * 1000;
    private static final String TAG_ORDER_RATED = "TAG_ORDER_RATED";

    @BindView(R.id.cl_btn_rate) public ConstraintLayout rateButton;
    @BindView(R.id.cl_order_rate) public ConstraintLayout orderRateView;
    @BindView(R.id.cl_order_note) public View orderNoteLayout;
    @BindView(R.id.cl_order_status) public View orderStatusLayout;
    @BindView(R.id.cl_order_rated) public ConstraintLayout clbBottomSheet;
    @BindView(R.id.coordinator_order_rated_bottom_sheet) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.courierRatingBar) public AppCompatRatingBar courierRatingBar;
    @BindView(R.id.orderRatingBar) public AppCompatRatingBar orderRatingBar;
    @BindView(R.id.cl_remaining_time) public ConstraintLayout clRemainingTime;
    @BindView(R.id.iv_in_delivery) public ImageView ivInDelivery;
    @BindView(R.id.iv_preparing) public ImageView ivPreparing;
    @BindView(R.id.map_view) public MapView mapView;
    @BindView(R.id.tv_in_delivery) public TextView tvInDelivery;
    @BindView(R.id.tv_remaining_time) public TextView tvRemainingTime;
    @BindView(R.id.tv_preparing) public TextView tvPreparing;
    @BindView(R.id.rv_products) public RecyclerView rvOrderItems;
    @BindView(R.id.scrollview) public NestedScrollView scrollView;
    @BindView(R.id.in_delivery_background) public View inDeliveryBackground;
    @BindView(R.id.view_prepared_line) public View viewPreparedLine;
    @BindView(R.id.preparing_background) public View preparingBackground;
    @BindView(R.id.tv_order_address) public TextView tvOrderAddress;
    @BindView(R.id.tv_order_address_direction) public TextView tvOrderAddressDirection;
    @BindView(R.id.tv_order_date) public TextView tvOrderDate;
    @BindView(R.id.tv_order_note) public TextView tvOrderNote;
    @BindView(R.id.tv_order_status) public TextView tvOrderStatus;
    @BindView(R.id.tv_payment_type) public TextView tvPaymentType;
    @BindView(R.id.tv_discount) public TextView tvDiscount;
    @BindView(R.id.tv_delivery_price) public TextView tvDeliveryPrice;
    @BindView(R.id.tv_old_delivery_price) public TextView tvOldDeliveryPrice;
    @BindView(R.id.tv_top_title) public TextView tvPageTitle;
    @BindView(R.id.tv_total_price) public TextView tvTotalPrice;

    /**
     * Behavior of the rated sheet clbBottomSheet; it is assigned in onViewCreated and collapsed by
     * onBackPressed while that sheet's coordinator is visible.
     */
    public BottomSheetBehavior rateSheetBehavior;
    /**
     * Holds the running poller, or null when none runs; cancelCountDown resets it to null.
     */
    public CountDownTimer countDownTimer;
    public GoogleMap googleMap;
    public Marker courierMarker;
    public Marker addressMarker;
    public OrderInfo orderInfo;
    public OrderStatus orderStatus;
    public OrderDetailPresenter presenter;
    public Unbinder unbinder;
    /**
     * Behavior of scrollView, cast in onCreateView; the cast throws ClassCastException if the
     * layout gives scrollView a different behavior type.
     */
    public UserLockBottomSheetBehavior userLockBehavior;
    public boolean fromOrderRate;

    /**
     * Puts the order as a Serializable and the flag as a boolean into the arguments; a null
     * fromOrderRate fails when it is unboxed for putBoolean. It also sets loaded, a BaseFragment
     * field, to true.
     */
    public static OrderDetailFragment newInstance(OrderInfo orderInfo, Boolean fromOrderRate) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_INFO, orderInfo);
        args.putBoolean(ARG_FROM_ORDER_RATE, fromOrderRate);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    /**
     * Fills every static order field from orderInfo, so it needs onCreate to have set orderInfo
     * and orderStatus and needs the views to be bound.
     */
    public final void bindOrderDetails() {
        tvPageTitle
                .setText(getString(R.string.order_detail_title, orderInfo.getLine().getId()));
        // Uses the default locale, with two-digit day and month and a four-digit year separated by
        // dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        tvOrderDate.setText(simpleDateFormat.format(orderInfo.getLine().getCreationDate()));

        String description = orderInfo.getLine().getNote();
        tvOrderNote.setText(description);
        // A null or empty note hides the whole note row instead of showing an empty box.
        orderNoteLayout.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        updateOrderStatus();

        tvOrderAddress.setText(orderInfo.getLine().getDeliveryAddressDetails());
        tvOrderAddressDirection.setText(orderInfo.getLine().getDeliveryAddressDetails());

        PaymentType paymentType = orderInfo.getLine().getMainPaymentType();
        OrderPaymentInfo paymentInfo;
        List<OrderPaymentInfo> paymentInfoList = orderInfo.getPayments();
        // With no payment records, a stand-alone OrderPaymentInfo is built whose type is the main
        // payment type's enum name; its 3D Secure flag stays unset.
        if (paymentInfoList == null || paymentInfoList.isEmpty()) {
            paymentInfo = new OrderPaymentInfo();
            paymentInfo.setType(orderInfo.getLine().getMainPaymentType().name());
        } else {
            if (paymentInfoList.size() == 1) {
                paymentInfo = paymentInfoList.get(0);
            } else {
                // With several payments, take the first one if it is the main type, else the second
                paymentInfo = paymentInfoList.get(paymentInfoList.get(0).getType() == orderInfo.getLine()
                        .getMainPaymentType() ? 0 : 1);
            }
        }

        // The label text comes from the main payment type, and the chosen paymentInfo only decides
        // the suffix; a null 3D Secure flag counts as false.
        String paymentName = paymentType.getValue() + (paymentInfo.getThreeDSecure() != null
                && paymentInfo.getThreeDSecure() ? "(3D Secure)" : "");
        tvPaymentType.setText(paymentName);
        Integer deliveryPriceRaw = orderInfo.getDeliveryPrice();
        Integer deliveryPrice = orderInfo.getShownDeliveryFee();
        // The struck-through old fee appears only when both fees are known and the shown fee is
        // lower. For example, a raw fee of 500 with a shown fee of 0 displays the 500 crossed out
        // and then 0.
        if (deliveryPriceRaw != null && deliveryPrice != null && deliveryPrice < deliveryPriceRaw) {
            tvOldDeliveryPrice.setText(AppUtils.formatPrice(deliveryPriceRaw));
            tvOldDeliveryPrice.setPaintFlags(
                    tvOldDeliveryPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldDeliveryPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldDeliveryPrice.setVisibility(View.GONE);
        }
        // A missing shown fee is displayed as 0.
        tvDeliveryPrice.setText(AppUtils.formatPrice(deliveryPrice != null ? deliveryPrice : 0));
        // The discount is negated before formatting, so a discount of 200 is shown as a price of
        // -200.
        tvDiscount.setText(AppUtils.formatPrice(-orderInfo.getTotalDiscount()));
        tvTotalPrice.setText(AppUtils.formatPrice(orderInfo.getRevenue()));
        // A new adapter is created on each call and replaces any earlier one.
        OrderDetailProductAdapter productListAdapter = new OrderDetailProductAdapter(
                ProductConverter.convertToProductModels(orderInfo.getItemInfos()), homeActivity);
        rvOrderItems.setAdapter(productListAdapter);
    }

    /**
     * Restyles the two-step progress bar for PREPARING or IN_DELIVERY only; any other status
     * leaves the views as they are. In each case the current step gets the path drawable and a
     * spinning background.
     */
    public final void updateProgressViews() {
        if (orderStatus == OrderStatus.PREPARING) {
            preparingBackground.setBackground(getResources().getDrawable(R.drawable.path));
            // Clears any spin left on the delivery step before the preparing step is animated.
            inDeliveryBackground.clearAnimation();
            ivPreparing.setImageResource(R.drawable.hazirlaniyor_ico);
            tvPreparing.setTextColor(Color.parseColor("#3db5d7"));
            tvInDelivery.setTextColor(Color.parseColor("#bfc1c5"));
            ivInDelivery.setAlpha(0.5f);
            viewPreparedLine.setBackgroundColor(Color.parseColor("#f0f1f2"));
            inDeliveryBackground
                    .setBackground(getResources().getDrawable(R.drawable.passive_path_background));

            startRotateAnimation(preparingBackground);
        } else if (orderStatus == OrderStatus.IN_DELIVERY) {
            preparingBackground
                    .setBackground(getResources().getDrawable(R.drawable.completed_path_background));
            // Stops the spin that the PREPARING branch started on this background.
            preparingBackground.clearAnimation();
            ivPreparing.setImageResource(R.drawable.ic_tick);
            tvPreparing.setTextColor(getColorCompat(R.color.tea));
            tvInDelivery.setTextColor(Color.parseColor("#3db5d7"));
            ivInDelivery.setAlpha(1f);
            viewPreparedLine.setBackgroundColor(getColorCompat(R.color.tea));
            inDeliveryBackground.setBackground(getResources().getDrawable(R.drawable.path));

            startRotateAnimation(inDeliveryBackground);
        }
    }

    /**
     * Active orders start with the main sheet collapsed. Any other status sets locked on the
     * behavior and expands the sheet. Nothing here sets locked back to false.
     */
    public final void updateBottomSheetState() {
        int sheetState;
        if (orderStatus == OrderStatus.IN_DELIVERY || orderStatus == OrderStatus.PREPARING) {
            sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            userLockBehavior.locked = true;
            sheetState = BottomSheetBehavior.STATE_EXPANDED;
        }

        userLockBehavior.setState(sheetState);
    }

    /**
     * Order matters here: views must be bound before BottomSheetBehavior.from reads scrollView,
     * and mapView.onCreate must run before getMapAsync.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_detail, container, false);

        unbinder = ButterKnife.bind(this, view);
        presenter = new OrderDetailPresenter(this);

        // BottomSheetBehavior.from throws IllegalArgumentException if scrollView is not a direct
        // child of a CoordinatorLayout carrying a behavior.
        userLockBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(scrollView);
        updateBottomSheetState();

        mapView.onCreate(savedInstanceState);
        // The map arrives later through OrderMapReadyCallback, which receives this fragment.
        mapView.getMapAsync(new OrderMapReadyCallback(this));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager and divider are set before bindOrderDetails attaches the adapter.
        rvOrderItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderItems.addItemDecoration(
                new DividerItemDecoration(getContext(), R.drawable.divider_line));

        bindOrderDetails();

        rateSheetBehavior = BottomSheetBehavior.from(clbBottomSheet);
        rateSheetBehavior.setBottomSheetCallback(new OrderDetailSheetCallback(this));

        presenter.loadOrderDetail(orderInfo.getLine().getId());

        // The initial tracking call passes true; the timer's periodic calls pass false.
        if (orderStatus != OrderStatus.CANCELLED && orderStatus != OrderStatus.DELIVERED) {
            presenter.trackOrder(orderInfo.getLine().getId(), true);
        }

        // Opened from rating, the rated sheet's coordinator is shown. OrderDetailSheetTask is
        // posted to run after layout, and OrderDetailCollapser runs 3000 ms later.
        if (fromOrderRate) {
            presenter.loadOrderDetail(orderInfo.getLine().getId());
            coordinatorLayout.setVisibility(View.VISIBLE);
            coordinatorLayout.post(new OrderDetailSheetTask(this));
            coordinatorLayout.postDelayed(new OrderDetailCollapser(this), 3000);
        }
    }

    /**
     * Safe to call repeatedly, because the null check makes a second call a no-op.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Every status gets its label, but the status row is visible only for DELIVERED or CANCELLED,
     * each with its own color and icon. orderStatus must be non-null.
     */
    public final void updateOrderStatus() {
        tvOrderStatus.setText(orderStatus.getLabel(getContext()));
        if (orderStatus == OrderStatus.DELIVERED) {
            tvOrderStatus.setTextColor(Color.parseColor("#808285"));
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_order_delivered), null, null, null);
            orderStatusLayout.setVisibility(View.VISIBLE);
        } else if (orderStatus == OrderStatus.CANCELLED) {
            tvOrderStatus.setTextColor(Color.parseColor("#ef6246"));
            tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_order_cancelled), null, null, null);
            orderStatusLayout.setVisibility(View.VISIBLE);
        } else {
            orderStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Spins the view one full turn around its center every 900 ms at constant speed, repeating
     * until clearAnimation is called on it.
     */
    public final void startRotateAnimation(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(900);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Cancelling first ensures at most one timer exists. A timer is created only for active
     * orders. At one tick per 10 s over seven days it gives about 60 480 trackOrder calls.
     * onFinish does nothing, so polling then stops until the next onStart.
     */
    public final void startCountDown() {
        cancelCountDown();

        if (orderStatus == OrderStatus.PREPARING || orderStatus == OrderStatus.IN_DELIVERY) {
            countDownTimer = new CountDownTimer(COUNTDOWN_INITIAL_INTERVAL_IN_MILLIS,
                    COUNTDOWN_FINAL_INTERVAL_IN_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    presenter.trackOrder(orderInfo.getLine().getId(), false);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Back is handled in three stages. An active order whose main sheet is not collapsed has the
     * sheet collapsed. Otherwise a visible rated sheet is collapsed. Only after that does
     * HomeActivity close the fragment.
     */
    @Override
    public void onBackPressed() {
        if ((orderStatus == OrderStatus.PREPARING || orderStatus == OrderStatus.IN_DELIVERY)
                && userLockBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            userLockBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (coordinatorLayout.getVisibility() == View.VISIBLE) {
                rateSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                ((HomeActivity) homeActivity).closeFragment(this);
            }
        }
    }

    /**
     * Without arguments, orderInfo and orderStatus stay null and later binding dereferences them,
     * so the fragment must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.orderInfo = (OrderInfo) getArguments().getSerializable(ARG_ORDER_INFO);
            // orderStatus is taken once from the order's delivery status and drives the timer, the
            // sheets, the progress views and back handling.
            orderStatus = orderInfo.getLine().getDeliveryStatus();
            fromOrderRate = getArguments().getBoolean(ARG_FROM_ORDER_RATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The poller is stopped and the map released before unbind clears the view fields that both
     * use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelCountDown();
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Polling and bus registration start together here and are undone together in onStop, so
     * events and ticks only arrive while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        startCountDown();
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCountDown();
        AppUtils.getBus().unregister(this);
    }

    /**
     * Delivered on the main thread while the fragment is registered on the bus, and it asks the
     * presenter to reload this order.
     */
    @Subscribe(
            tags = {
                    @Tag(TAG_ORDER_RATED)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void orderRated(OrderRatedEvent orderRatedEvent) {
        presenter.loadOrderDetail(orderInfo.getLine().getId());
    }
}
