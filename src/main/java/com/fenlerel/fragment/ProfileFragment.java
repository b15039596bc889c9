/*
 * Shows the profile tab, switching between a logged-in layout and a login prompt based on
 * HomeActivity.hasUser, and asks ProfilePresenter for recent orders when a user is present. Orders
 * come back through showOrders, which fills a horizontal list and decides whether the "see all"
 * link appears. The view fields are filled by ButterKnife in onCreateView and cleared in
 * onDestroyView. The fragment is on the event bus only between onStart and onStop, and login,
 * order success and order status events refresh the screen while its view exists.
 */
package com.fenlerel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.presenter.ProfilePresenter;

import app.listing.OrderListAdapter;
import app.analytics.MivetraTracker;
import app.config.AppFlags;
import app.request.LoginSuccessEvent;
import app.request.OrderStatusChangedEvent;
import app.request.OrderSuccessEvent;
import app.listeners.ProfileDialogListener;
import app.core.view.ProfileFragmentView;
import app.util.AppUtils;
import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileFragmentView {

    @BindView(R.id.cl_not_logged_in_layout)
    public View clWithoutLoginLayout;
    @BindView(R.id.logged_in_group)
    public Group loggedInGroup;
    @BindView(R.id.cl_orders_layout)
    public View clOrdersLayout;
    @BindView(R.id.rv_orders)
    public RecyclerView rvOrders;
    @BindView(R.id.tv_logout)
    public View logoutButton;
    @BindView(R.id.tv_payment_methods)
    public TextView tvPaymentMethods;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.iv_env)
    public ImageView btnEnvirontmentChoice;
    @BindView(R.id.tv_see_all_orders)
    public TextView tvSeeAllOrders;

    public Unbinder unbinder;
    public ProfilePresenter presenter;

    /**
     * Passed as the second argument on every presenter.loadOrders call made here.
     */
    public static final int DEFAULT_FLAG = 0;


    /**
     * loadOrders resets this to 12 each time, while orderStatusChanged reuses whatever value it
     * holds at that moment.
     */
    public int pageSize = 12;
    /**
     * Replaced with a new adapter on every non-empty result, so no adapter outlives the list it
     * was built from.
     */
    public OrderListAdapter ordersAdapter;

    @Override
    public void trackScreen() {
        MivetraTracker.INSTANCE.trackPageView(this, null);
    }

    /**
     * Logout becomes INVISIBLE rather than GONE, so it keeps its layout space when logged out.
     * Payment methods needs both AppFlags.masterpassEnabled and a user; otherwise it is GONE.
     */
    public final void updateLoginState(boolean hasUser) {
        loggedInGroup.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        clWithoutLoginLayout.setVisibility(hasUser ? View.GONE : View.VISIBLE);
        logoutButton.setVisibility(hasUser ? View.VISIBLE : View.INVISIBLE);
        // The nested ternary yields VISIBLE only when the flag is on and hasUser is true; a flag
        // that is on with no user, or a flag that is off, both give GONE.
        tvPaymentMethods.setVisibility(AppFlags.masterpassEnabled ? hasUser ? View.VISIBLE : View.GONE : View.GONE);
        showVersion();
    }

    @Override
    public void onBackPressed() {
        ((HomeActivity) homeActivity).bottomNavigation.setSelectedItemId(R.id.action_home);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume because the login state can change while the fragment is
        // paused, for example through a logout or a login overlay.
        updateLoginState(((HomeActivity) homeActivity).hasUser);
        // Orders are requested only for a logged-in user, so the presenter is never asked on
        // behalf of a guest.
        if (((HomeActivity) homeActivity).hasUser) {
            loadOrders();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Orders scroll sideways: the list uses a horizontal, non-reversed LinearLayoutManager.
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A resource boolean decides whether the environment selector is shown at all, so its
        // click handler is reachable only when that resource is true.
        btnEnvirontmentChoice.setVisibility(getResources().getBoolean(R.bool.show_environment_button) ? View.VISIBLE : View.GONE);
        updateLoginState(((HomeActivity) homeActivity).hasUser);
        showVersion();
        if (((HomeActivity) homeActivity).hasUser) {
            loadOrders();
        }
    }

    @Override
    public String getScreenName() {
        return "Profile";
    }

    @Override
    public boolean shouldTrackScreen() {
        return false;
    }

    /**
     * Single entry point for a fresh order load; it restores the page size before asking the
     * presenter.
     */
    public final void loadOrders() {
        pageSize = 12;
        presenter.loadOrders(pageSize, DEFAULT_FLAG, 5, true);
    }

    public final void showVersion() {
        // The build stamp (yyyyMMddHH) is shown as the release date.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat visibleDateVersionFormat = new SimpleDateFormat("yyyyMMddHH");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat visibleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String versionDate = "2021031816";
        try {
            // The stamp is parsed with the yyyyMMddHH pattern and reformatted as dd.MM.yyyy, so
            // the hour part is dropped from what is shown.
            Date releaseDate = visibleDateVersionFormat.parse(versionDate);
            versionDate = visibleDateFormat.format(releaseDate);
        } catch (ParseException e) {
            // On a parse failure only the log records it, and the raw stamp string is displayed
            // unchanged.
            Timber.e(e);
        }
        // The version name and the formatted date fill the two placeholders of version_info_text.
        tvVersion.setText(getString(R.string.version_info_text, "2.1.4", versionDate));
    }

    public void showOrders(List<OrderInfo> orderList) {
        // Results can arrive after the view is destroyed, when the bound fields are already null;
        // returning early avoids touching them.
        if (getView() == null) return;
        // An empty result hides the whole orders section and leaves the previous adapter in place.
        if (orderList.isEmpty()) {
            clOrdersLayout.setVisibility(View.GONE);
        } else {
            clOrdersLayout.setVisibility(View.VISIBLE);
            ordersAdapter = new OrderListAdapter(orderList, getContext(), new ProfileDialogListener(this));
            // The "see all" link appears only for five or more orders: four orders hide it, five
            // or twelve show it.
            tvSeeAllOrders.setVisibility(orderList.size() >= 5 ? View.VISIBLE : View.GONE);
            rvOrders.setAdapter(ordersAdapter);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void loginSuccess(LoginSuccessEvent event) {
        // Bus events can arrive while the view is gone; both checks must pass before the bound
        // views are touched.
        if (getView() != null && isAdded()) {
            updateLoginState(true);
            loadOrders();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // The binder must be kept so that onDestroyView can release it. The presenter is created
        // right after binding, and the click handlers read it only when a click happens.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ProfilePresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @BindView field is null, which is why the callbacks check
        // getView() first.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so subscribers fire only while the
        // fragment is started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_ORDER_STATUS_CHANGED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        if (getView() != null && isAdded()) {
            // Unlike loadOrders, this keeps the current pageSize and passes false as the last
            // argument.
            presenter.loadOrders(pageSize, DEFAULT_FLAG, 5,
                    false);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_ORDER_SUCCESSFUL")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void orderSuccess(OrderSuccessEvent event) {
        if (getView() != null && isAdded()) {
            // A successful order is handled like a login: the logged-in layout is forced on and
            // orders reload from the first page size.
            updateLoginState(true);
            loadOrders();
        }
    }
}
