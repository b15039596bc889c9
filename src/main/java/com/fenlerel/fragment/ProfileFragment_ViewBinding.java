/*
 * Connects ProfileFragment's fields to the views in its layout and attaches a click handler to
 * each interactive view. The constructor runs during ButterKnife.bind, looks up each required
 * view, writes the typed views into the fragment's public fields and keeps its own reference to
 * every clickable view. Most handlers open an overlay fragment through HomeActivity. The others
 * confirm a logout, choose an API endpoint, place a call to customer service or request the
 * privacy text through the presenter. unbind reverses all of this exactly once by nulling the
 * fragment's fields and detaching every listener.
 */
package com.fenlerel.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.presenter.ProfilePresenter;

import app.common.ActivityHost;
import app.listeners.ApiUrlChoiceListener;
import app.listeners.ProfileLogoutTask;
import app.network2.LoadingManager;
import app.network.services.AgreementServiceProvider;
import app.util2.SharedPrefHandler;
import app.callbacks2.PrivacyPolicyCallback;
import app.callbacks2.ProfileErrorCallback;
import app.util.AppUtils;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import timber.log.Timber;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which marks the bindings as cleared.
     */
    public ProfileFragment target;

    /**
     * Each of the clickable-view fields below is kept only so that unbind can detach its listener.
     */
    public View logoutView;

    public View paymentMethodsView;

    public View environmentView;

    public View profileSettingsView;

    public View seeAllOrdersView;

    public View supportView;

    public View addressesView;

    public View loginView;

    public View privacyView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not of the expected class, so a layout mismatch fails here rather than later.
        target.clWithoutLoginLayout = Utils.findRequiredView(source, R.id.cl_not_logged_in_layout, "field 'clWithoutLoginLayout'");
        target.loggedInGroup = Utils.castView(Utils.findRequiredView(source, R.id.logged_in_group, "field 'loggedInGroup'"), R.id.logged_in_group, "field 'loggedInGroup'", Group.class);
        target.clOrdersLayout = Utils.findRequiredView(source, R.id.cl_orders_layout, "field 'clOrdersLayout'");
        target.rvOrders = Utils.castView(Utils.findRequiredView(source, R.id.rv_orders, "field 'rvOrders'"), R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logoutButton' and method 'logout'");
        target.logoutButton = view;
        logoutView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, so a double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ActivityHost baseActivity = target.homeActivity;
                // When no user is logged in the tap does nothing; otherwise a confirmation dialog
                // is shown and given a ProfileLogoutTask bound to the fragment.
                if (((HomeActivity) baseActivity).hasUser) {
                    AppUtils.showConfirmationDialog(target.getContext(),
                            target.getString(R.string.logout), target.getString(R.string.logout_confirmation),
                            new ProfileLogoutTask(target), null);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payment_methods, "field 'tvPaymentMethods' and method 'openPaymentMethods'");
        target.tvPaymentMethods = Utils.castView(view, R.id.tv_payment_methods, "field 'tvPaymentMethods'", TextView.class);
        paymentMethodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HomeActivity activity = (HomeActivity) target.homeActivity;
                // Reads hasUser at click time rather than at bind time, so the check follows the
                // current login state.
                if (activity.hasUser) {
                    activity.showOverlayFragment(PaymentMethodsFragment.newInstance(Boolean.FALSE, null));
                }
            }
        });
        target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_env, "field 'btnEnvirontmentChoice' and method 'environmentButtonClicked'");
        target.btnEnvirontmentChoice = Utils.castView(view, R.id.iv_env, "field 'btnEnvirontmentChoice'", ImageView.class);
        environmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The stored API_URL is read from shared preferences, with a fixed default used
                // when none has been saved.
                String apiUrl = SharedPrefHandler.getInstance(BaseApplication.instance).preferences.getString("API_URL", "https://rest.shop.example");
                String[] endpoints = target.getResources().getStringArray(R.array.endpoints);
                // Preselect the endpoint that is currently in use
                int selectedIndex = 0;
                // Linear search for the stored URL among the endpoints resource. For example, if
                // the stored value equals the third entry, selectedIndex becomes 2; if nothing
                // matches, the first entry stays preselected.
                for (int index = 0; index < endpoints.length; index++) {
                    if (apiUrl.equals(endpoints[index])) {
                        selectedIndex = index;
                        break;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                // The chooser listener receives the fragment, the preselected index and the full
                // endpoint array, so it can compare the new choice with the old one.
                builder.setSingleChoiceItems(endpoints, selectedIndex, new ApiUrlChoiceListener(target, selectedIndex, endpoints));
                // Cancel closes the dialog with no listener, which leaves the stored URL
                // untouched.
                builder.setNegativeButton(R.string.btn_cancel, null);
                builder.create().show();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profile_settings, "field 'tv_profile_settings' and method 'showProfileSettings'");
        TextView profileSettingsText = Utils.castView(view, R.id.tv_profile_settings, "field 'tv_profile_settings'", TextView.class);
        profileSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ActivityHost baseActivity = target.homeActivity;
                Bundle bundle = new Bundle();
                ProfileSettingsFragment fragment = new ProfileSettingsFragment();
                fragment.setArguments(bundle);
                // Each tap builds a new settings fragment with an empty argument bundle and sets
                // loaded to true before it is shown as an overlay.
                fragment.loaded = true;
                ((HomeActivity) baseActivity).showOverlayFragment(fragment);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_all_orders, "field 'tvSeeAllOrders' and method 'showAllOrders'");
        target.tvSeeAllOrders = Utils.castView(view, R.id.tv_see_all_orders, "field 'tvSeeAllOrders'", TextView.class);
        seeAllOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ActivityHost baseActivity = target.homeActivity;
                Bundle bundle = new Bundle();
                OrderListFragment fragment = new OrderListFragment();
                fragment.setArguments(bundle);
                // Follows the same pattern as profile settings: a fresh OrderListFragment with
                // empty arguments and loaded set to true.
                fragment.loaded = true;
                ((HomeActivity) baseActivity).showOverlayFragment(fragment);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_support_layout, "method 'callCustomerService'");
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Fragment fragment = target;
                // Spaces are removed from the configured number before it is wrapped in a tel:
                // URI, so a formatted number still parses as a single URI.
                String phoneUri = "tel:" + fragment.getString(R.string.customer_service_phone).replace(" ", "");
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse(phoneUri));
                // checkSelfPermission returns 0 for a granted permission. Without the permission,
                // this tap only requests it and does not place the call; the user has to tap again
                // after granting.
                if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CALL_PHONE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{"android.permission.CALL_PHONE"}, 13);
                } else {
                    try {
                        fragment.startActivity(intent);
                    } catch (SecurityException e) {
                        Timber.e(e);
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addresses, "method 'showAddresses'");
        addressesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ActivityHost baseActivity = target.homeActivity;
                Bundle bundle = new Bundle();
                // Only this overlay is given an argument, ARG_FROM_PROFILE set to true, which
                // tells AddressFragment it was opened from here.
                bundle.putBoolean("ARG_FROM_PROFILE", true);
                AddressFragment fragment = new AddressFragment();
                fragment.setArguments(bundle);
                fragment.loaded = true;
                ((HomeActivity) baseActivity).showOverlayFragment(fragment);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ActivityHost baseActivity = target.homeActivity;
                // The login flow opens as an overlay; the resulting login event reaches
                // ProfileFragment.loginSuccess through the bus.
                LoginRegisterRootFragment fragment = LoginRegisterRootFragment.newInstance();
                ((HomeActivity) baseActivity).showOverlayFragment(fragment);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'getEnlightenment'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ProfilePresenter presenter = target.presenter;
                // The request is run through LoadingManager.subscribeWithDialog. The success
                // callback and the error callback are both built around the fragment's current
                // presenter, which is read at click time.
                LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getEnlightenment(),
                        new PrivacyPolicyCallback(presenter), new ProfileErrorCallback(presenter));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws instead of silently detaching listeners that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above, even if a step below
        // throws.
        this.target = null;

        target.clWithoutLoginLayout = null;
        target.loggedInGroup = null;
        target.clOrdersLayout = null;
        target.rvOrders = null;
        target.logoutButton = null;
        target.tvPaymentMethods = null;
        target.tvVersion = null;
        target.btnEnvirontmentChoice = null;
        target.tvSeeAllOrders = null;

        // Each listener is detached before its reference is dropped, so no click handler keeps the
        // fragment reachable after unbinding.
        logoutView.setOnClickListener(null);
        logoutView = null;
        paymentMethodsView.setOnClickListener(null);
        paymentMethodsView = null;
        environmentView.setOnClickListener(null);
        environmentView = null;
        profileSettingsView.setOnClickListener(null);
        profileSettingsView = null;
        seeAllOrdersView.setOnClickListener(null);
        seeAllOrdersView = null;
        supportView.setOnClickListener(null);
        supportView = null;
        addressesView.setOnClickListener(null);
        addressesView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
