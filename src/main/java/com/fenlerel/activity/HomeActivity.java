/*
 * Runs the main shopping screen. Four tab fragments (home, campaigns, search and profile) share
 * one container, and a HomeNavigationListener on the bottom navigation switches between them.
 * Overlay screens opened from deep links go into a second container, and fragmentTagStack mirrors
 * their screen names. The name on top of that stack decides, through updateForTab, whether the
 * order ETA timer polls. The selected address, or else the last known location, supplies the
 * coordinates for ETA, address and location calls made through the presenter. Bus subscribers,
 * registered from onStart to onStop, keep the address label, cart badge, dialogs and login state
 * current.
 */
package com.fenlerel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.util.MasterPassInfo;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.common.BaseActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.request.PushTokenRequest;
import com.fenlerel.data.model.request.ResetPasswordRequest;
import com.fenlerel.data.model.response.CartAndOrderInfoBase;
import com.fenlerel.data.model.response.campaign.BaseCampaign;
import com.fenlerel.data.model.response.campaign.CampaignLinkType;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.data.repository.DeviceRepository;
import com.fenlerel.dialogs.UnavailableItemsDialog;
import com.fenlerel.fragment.CampaignsFragment;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.LoginUpdateNumberFragment;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.fragment.SearchFragment;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.presenter.HomeActivityPresenter;
import com.fenlerel.util.HomeTopBarHelper;

import app.util.AppUtils;
import app.request.AddressRequest;
import app.request.AddressListChangedEvent;
import app.request.CartChangeErrorEvent;
import app.request.CartRequest;
import app.request.CartUpdateRequest;
import app.request.LoginSuccessEvent;
import app.common.ActivityHost;
import app.callbacks.HomeLocationCallback;
import app.callbacks.HomeNavigationListener;
import app.callbacks.HomeTaskCompleteListener;
import app.masterpass.cards.MasterPassManager;
import app.network2.ApiClient;
import app.network2.LoadingManager;
import app.network.services.DynamicPageServiceProvider;
import app.network.services.LocationServiceProvider;
import app.network.services.ProductServiceProvider;
import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkTarget;
import app.deeplink.DeepLinkType;
import app.analytics.CartSyncManager;
import app.callbacks2.DynamicContentCallback;
import app.callbacks2.HomeActivityErrorLogger;
import app.callbacks2.DynamicContentErrorCallback;
import app.callbacks2.HomeResponseNoOpCallback;
import app.callbacks2.ShoppingListCallback;
import app.config.AppFlags;
import app.util2.SharedPrefHandler;
import app.views.HomeView;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseActivity implements ActivityHost, HomeView {

    /**
     * Set to 0 by the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Written together with hasUser by setUser, so hasUser is true exactly when this is non-null
     * after setUser runs.
     */
    public User user;

    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView bottomNavigation;
    /**
     * The tab fragment in front. It is set in onCreate and replaced in loginSuccess when the
     * profile tab is selected, and handleNavigationRequest compares against it so the same screen
     * is not tracked twice.
     */
    public BaseFragment currentFragment;

    public HomeFragment homeFragment;

    public ProfileFragment profileFragment;

    public CampaignsFragment campaignsFragment;

    public SearchFragment searchFragment;

    public boolean hasUser;
    public HomeActivityPresenter presenter;
    public LatLng currentLatLng;
    public AddressWithStoreInfo selectedAddress;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;

    /**
     * Screen names with the front screen on top. onCreate pushes "Home" at the bottom,
     * showOverlayFragment pushes and removeFragment pops, so a peek on an empty stack must always
     * be guarded.
     */
    public Stack<String> fragmentTagStack = new Stack<>();
    /**
     * Null whenever no ETA polling is running, because cancelRefreshTimer clears it after
     * cancelling.
     */
    public CountDownTimer refreshTimer;

    public HomeTopBarHelper topBarHelper;

    public UnavailableItemsDialog unavailableItemsDialog;
    public String emptyText = "";
    /**
     * Badge view that onCreate inflates into the cart item of the bottom navigation.
     */
    public TextView cartAmountView;
    public String cartAmountText = "";
    public String pendingTag;
    public String pendingUrl;

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_ADDRESS_SELECTION_CHANGED")})
    public void addressSelectionChangedAdded(AddressRequest request) {
        onAddressSelected(request.address);
    }

    /**
     * Updates the top bar label and the app-wide selection. It asks for a new ETA only when Home
     * is the front screen, because the ETA is only polled there.
     */
    public void onAddressSelected(AddressWithStoreInfo address) {
        this.selectedAddress = address;
        String name = address.getAddressInfo().getName();
        HomeTopBarHelper helper = this.topBarHelper;
        helper.tvAddress.setSelected(false);
        helper.tvAddress.setText(name);
        AppUtils.updateSelectedAddress(address);
        // Guard needed because peek on an empty Stack throws EmptyStackException.
        if (this.fragmentTagStack.isEmpty()) {
            return;
        }
        // "Home" is the screen name of HomeFragment
        if (this.fragmentTagStack.peek().equals("Home")) {
            this.presenter.loadOrderEta(address.getAddressInfo().getLatitude(), address.getAddressInfo().getLongitude());
        }
    }

    /**
     * Resets the top bar to its default layout and colours, then shows or hides the remaining-time
     * view according to remainingTimeShown.
     */
    public void refreshTopBar() {
        HomeTopBarHelper helper = this.topBarHelper;
        // Drops any queued updateRunnable before the layout is reset, so it cannot run after the
        // reset.
        helper.handler.removeCallbacks(helper.updateRunnable);
        // The transition has to begin before applyTo so the constraint change animates instead of
        // jumping.
        TransitionManager.beginDelayedTransition(helper.rootLayout);
        helper.defaultConstraints.applyTo(helper.rootLayout);
        helper.animateColors(helper.iceColor, helper.whiteColor, helper.mintColor, helper.greyColor);
        if (helper.remainingTimeShown) {
            helper.showRemainingTime();
        } else {
            helper.hideRemainingTime();
        }
        // Marks that no top bar update is pending anymore.
        helper.updatePending = false;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_CART_UPDATED")})
    public void cartAmountChanged(CartUpdateRequest cartRequest) {
        CartAndOrderInfoBase info = cartRequest.cartInfo;
        Integer revenue = info != null && info.getRevenue() != null ? info.getRevenue().intValue() : 0;
        boolean isZero = revenue.intValue() == 0;
        TextView textView = this.cartAmountView;
        if (isZero) {
            textView.setText("");
            this.cartAmountText = "";
        } else {
            textView.setText(AppUtils.formatPrice(revenue));
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_CHANGE_CART_ERROR")})
    public void cartChangeErrorReceived(CartChangeErrorEvent errorEvent) {
        AppUtils.showAlert(this, errorEvent.message);
    }

    /**
     * Clears both the app-wide selection and the local one, and marks the label as not selected.
     * loadNearbyStores then falls back to currentLatLng, or does nothing if there is no user or no
     * location.
     */
    public void clearAddressSelection() {
        AppUtils.updateSelectedAddress(null);
        this.selectedAddress = null;
        HomeTopBarHelper helper = this.topBarHelper;
        helper.tvAddress.setSelected(true);
        helper.tvAddress.setText(R.string.address_not_selected_text);
        loadNearbyStores();
    }

    // Starts ETA polling on the home screen, stops it on any other screen.
    public final void updateForTab(String screenName) {
        if (screenName.equals("Home")) {
            startRefreshTimer();
            // The home presenter is refreshed only when the home fragment is attached to an
            // activity host that has a user.
            HomeFragment home = this.homeFragment;
            ActivityHost host = home.homeActivity;
            if (host != null) {
                HomeActivity activity = (HomeActivity) host;
                if (activity.hasUser) {
                    home.homePresenter.refresh();
                }
            }
        } else {
            // Leaving Home stops both the activity timer and the home fragment's own ETA polling,
            // and hides the remaining-time view.
            cancelRefreshTimer();
            this.topBarHelper.hideRemainingTime();
            this.homeFragment.cancelEtaPolling();
        }
    }

    /**
     * Picks the fragment that should receive back presses and permission results. An added
     * BaseFragment in the overlay container wins. Otherwise the method scans all fragments for one
     * that is not loaded, not tracked, added and visible.
     */
    public final BaseFragment findVisibleFragment() {
        int i;
        FragmentManager manager = getSupportFragmentManager();
        // Returns null when no fragment manager is available.
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentById(R.id.fl_fragment_overlay_container);
        if (!(fragment instanceof BaseFragment) || !fragment.isAdded()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            fragment = null;
            // HomeFragment is kept only as a fallback. For a list of [HomeFragment,
            // SearchFragment], both visible, Home is picked first, then SearchFragment replaces it
            // and the loop stops.
            for (i = 0; i < fragments.size(); i++) {
                Fragment candidate = fragments.get(i);
                if (candidate instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) candidate;
                    if (!baseFragment.loaded
                            && !baseFragment.tracked
                            && candidate.isAdded()
                            && candidate.isVisible()) {
                        fragment = baseFragment;
                        // The home fragment only counts if no other visible fragment is found
                        if (!(candidate instanceof HomeFragment)) {
                            break;
                        }
                    }
                }
            }
        }
        // Even a found fragment is rejected when its user-visible hint is false.
        if (fragment != null && fragment.getUserVisibleHint() && (fragment instanceof BaseFragment)) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    public final void startRefreshTimer() {
        cancelRefreshTimer();
        // Polls the order ETA every AppFlags.etaFrequencySeconds for at most one day. With 30 seconds
        // that is 86400 / 30 = 2880 ticks. Any running timer is cancelled first, so only one timer
        // polls at a time.
        this.refreshTimer = new CountDownTimer(TimeUnit.DAYS.toMillis(1), TimeUnit.SECONDS.toMillis(AppFlags.etaFrequencySeconds)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick uses the selected address if it has address info, otherwise
                // currentLatLng. With neither, the tick is skipped and no request is sent.
                HomeActivity activity = HomeActivity.this;
                double latitude;
                double longitude;
                AddressWithStoreInfo selected = activity.selectedAddress;
                if (selected != null && selected.getAddressInfo() != null) {
                    latitude = activity.selectedAddress.getAddressInfo().getLatitude();
                    longitude = activity.selectedAddress.getAddressInfo().getLongitude();
                } else {
                    if (activity.currentLatLng == null) return;
                    latitude = activity.currentLatLng.latitude;
                    longitude = activity.currentLatLng.longitude;
                }
                activity.presenter.loadOrderEta(latitude, longitude);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Dispatches a deep link target by its type. Loaded overlays are removed first, and the screen
     * now in front is re-tracked if it is not the current tab. Only the FORGOT_PW branch (when it
     * opens nothing) and the DYNAMIC_PAGE branch clear the handler's pendingTarget.
     */
    public void handleNavigationRequest(DeepLinkTarget target) {
        if (target == null) {
            return;
        }
        hideOtherFragments(null);
        BaseFragment visible = findVisibleFragment();
        if (visible != null && visible != this.currentFragment) {
            visible.trackScreen();
        }
        DeepLinkType type = target.type;
        if (type == DeepLinkType.FORGOT_PW) {
            ResetPasswordRequest request = target.resetRequest;
            // The reset password screen opens only when a reset request is present and no user is
            // logged in. In every other case the pending target is dropped.
            if (request != null
                    && this.user == null) {
                LoginUpdateNumberFragment loginFragment = new LoginUpdateNumberFragment();
                Bundle args = new Bundle();
                args.putSerializable("ARG_REQUEST", request);
                loginFragment.setArguments(args);
                showOverlayFragment(loginFragment);
                return;
            }
            DeepLinkHandler.getInstance().pendingTarget = null;
            return;
        }
        if (type == DeepLinkType.PRODUCT_DETAIL) {
            Long productId = target.id;
            ProductDetailFragment productFragment = new ProductDetailFragment();
            Bundle args = new Bundle();
            // The Long id is unboxed here, so target.id must be non-null for this type.
            args.putLong("ARG_PRODUCT_ID", productId);
            productFragment.setArguments(args);
            // Marked as loaded so the next hideOtherFragments call removes it and the scan in
            // findVisibleFragment skips it.
            productFragment.loaded = true;
            showOverlayFragment(productFragment);
            return;
        }
        if (type == DeepLinkType.DYNAMIC_PAGE) {
            HomeActivityPresenter presenter = this.presenter;
            Long pageId = target.id;
            LoadingManager loadingManager = LoadingManager.getInstance();
            // The service provider is created lazily on first use.
            if (DynamicPageServiceProvider.instance == null) {
                DynamicPageServiceProvider.instance = new DynamicPageServiceProvider();
            }
            // Loads the page with a loading dialog, and the success and error callbacks both
            // report to the presenter.
            loadingManager.subscribeWithDialog(DynamicPageServiceProvider.instance.dynamicPageService.getDynamicPageById(pageId), new DynamicContentCallback(presenter), new DynamicContentErrorCallback(presenter));
            DeepLinkHandler.getInstance().pendingTarget = null;
            return;
        }
        if (type == DeepLinkType.CATEGORY) {
            HomeFragment homeFragment = this.homeFragment;
            if (homeFragment != null) {
                // Categories open inside the home fragment instead of as an overlay. If
                // homeFragment is null the link is ignored.
                homeFragment.selectCategoryById(target.id);
                return;
            }
            return;
        }
        if (type == DeepLinkType.CAMPAIGN) {
            HomeActivityPresenter presenter = this.presenter;
            Long campaignId = target.id;
            // The target id is used as a shopping list id, and the result goes to the presenter
            // with a loading dialog shown.
            LoadingManager.getInstance().subscribeWithDialog(ProductServiceProvider.getInstance().productService.getShoppingListById(campaignId), new ShoppingListCallback(presenter), new HomeActivityErrorLogger(presenter));
            return;
        }
        if (type == DeepLinkType.DISCOUNT_TYPE) {
            Long discountTypeId = target.id;
            // A null id falls back to type id 1.
            CampaignLinkType linkType = CampaignLinkType.getByTypeId(discountTypeId == null ? 1 : discountTypeId.intValue());
            BaseCampaign campaign = new BaseCampaign();
            campaign.setTitle("");
            campaign.setLinkType(linkType);
            // Builds the search criteria from a campaign with an empty title and only the link
            // type set.
            ProductListCriteria criteria = ProductListCriteria.createFromCampaign(campaign, null);
            criteria.setCampaign(true);
            showOverlayFragment(SearchResultFragment.newInstance(criteria));
            return;
        }
        if (type == DeepLinkType.GO_TO_CART) {
            CartFragment cartFragment = new CartFragment();
            Bundle args = new Bundle();
            cartFragment.setArguments(args);
            cartFragment.loaded = true;
            showOverlayFragment(cartFragment);
            return;
        }
        if (type == DeepLinkType.BRAND) {
            // Brand results are built from the id alone, with an empty brand name.
            ProductListCriteria criteria = ProductListCriteria.createFromBrand("", target.id);
            criteria.setBrand(true);
            showOverlayFragment(SearchResultFragment.newInstance(criteria));
        }
    }

    /**
     * Adds the fragment above the tabs in the overlay container. It then tracks the screen, pushes
     * its screen name and passes the simple class name to updateForTab. For a
     * ProductDetailFragment that name is not "Home", so ETA polling stops.
     */
    public void showOverlayFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out);
            transaction.add(R.id.fl_fragment_overlay_container, fragment);
            transaction.addToBackStack(null);
            // Allows a commit after the state has been saved, for example when a deep link arrives
            // while the activity is in the background.
            transaction.commitAllowingStateLoss();
        }
        String simpleName = fragment.getClass().getSimpleName();
        BaseApplication.getUserSession().trackScreenView(simpleName, simpleName);
        Stack<String> stack = this.fragmentTagStack;
        String screenName = fragment.getScreenName();
        // Pushed even when the manager is null, so the stack can hold a name that has no fragment.
        stack.push(screenName);
        updateForTab(simpleName);
    }

    /**
     * Removes every loaded BaseFragment except the argument, rather than hiding it. Passing null
     * removes all of them, and each removal pops one name from fragmentTagStack.
     */
    public void hideOtherFragments(BaseFragment exceptFragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != exceptFragment && (fragment instanceof BaseFragment)) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.loaded) {
                    removeFragment(baseFragment, false);
                }
            }
        }
    }

    /**
     * After login, the cart and saved addresses are reloaded and the profile tab is rebuilt. The
     * push token is then sent and the address lookup is run again.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL")})
    public void loginSuccess(LoginSuccessEvent loginSuccess) {
        CartSyncManager.getInstance().loadCart();
        this.presenter.loadSavedAddresses();
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        profileFragment.setArguments(args);
        // The old profile fragment is removed and the new one is added in a single transaction.
        FragmentTransaction add = getSupportFragmentManager().beginTransaction().remove(this.profileFragment).add(R.id.fl_fragment_container, profileFragment);
        // The new profile stays hidden unless the profile tab is selected, in which case it
        // becomes the current fragment.
        if (this.bottomNavigation.getSelectedItemId() != R.id.action_profile) {
            add.hide(profileFragment);
        } else {
            this.currentFragment = profileFragment;
        }
        add.commitAllowingStateLoss();
        this.profileFragment = profileFragment;
        sendPushToken();
        refreshLocation();
    }

    /**
     * Removes the fragment with an animation, which pops its name, then re-tracks the screen now
     * on top. For example, closing with a stack of [Home, ProductDetailFragment's name] leaves
     * "Home", which restarts ETA polling through updateForTab.
     */
    public void closeFragment(BaseFragment fragment) {
        removeFragment(fragment, true);
        if (this.fragmentTagStack.isEmpty()) {
            return;
        }
        String tag = this.fragmentTagStack.peek();
        BaseApplication.getUserSession().trackScreenView(tag, tag);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        BaseFragment visible = null;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if ((f instanceof BaseFragment)
                    && !((BaseFragment) f).tracked
                    && f.isAdded()
                    && f.isVisible()) {
                BaseFragment baseFragment = (BaseFragment) f;
                // The search prefers a non-home fragment whose screen name matches the new top,
                // the same way findVisibleFragment does.
                if (baseFragment.getScreenName().equals(tag)) {
                    visible = baseFragment;
                    if (!(f instanceof HomeFragment)) {
                        break;
                    }
                }
            }
        }
        if (visible != null) {
            visible.trackScreen();
        }
        updateForTab(tag);
    }

    /**
     * Does nothing until a push token has been stored under PUSH_TOKEN. The stored token is sent
     * as both the provider id and the push token, together with the Android ID and a tablet or
     * mobile flag, and no callbacks are attached.
     */
    public final void sendPushToken() {
        String string = SharedPrefHandler.getInstance(this).preferences.getString("PUSH_TOKEN", null);
        if (string != null) {
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            boolean deviceType = getResources().getBoolean(R.bool.isTablet);
            PushTokenRequest request = new PushTokenRequest();
            request.setDeviceIdentity(androidId);
            request.setDevicePlatform("ANDROID");
            request.setDeviceType(deviceType ? "TABLET" : "MOBILE");
            request.setGcmSenderId(getString(R.string.push_gcm_project_number));
            request.setProviderId(string);
            request.setPushToken(string);
            LoadingManager loadingManager = LoadingManager.getInstance();
            if (DeviceRepository.instance == null) {
                DeviceRepository.instance = new DeviceRepository();
            }
            loadingManager.subscribeWithoutDialog(DeviceRepository.instance.sendDeviceInfo(request), null, null);
        }
    }

    /**
     * The order matters here. The presenter must exist before the intent extras trigger address
     * loads. The tabs and the top bar helper must exist before a pending deep link is handled,
     * because the CATEGORY branch needs homeFragment.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.presenter = new HomeActivityPresenter(this);
        // A user passed in the intent goes through setUser, which also sets hasUser and
        // MasterPass.
        if (getIntent() != null && getIntent().getSerializableExtra("user") != null) {
            setUser((User) getIntent().getSerializableExtra("user"));
        }
        if (getIntent() != null && getIntent().getParcelableExtra("currentLocation") != null) {
            LatLng latLng = (LatLng) getIntent().getParcelableExtra("currentLocation");
            this.currentLatLng = latLng;
            // The address lookup by location needs both a user and a location. The location is
            // also stored in AppUtils whether or not there is a user.
            if (this.user != null && latLng != null) {
                this.presenter.loadAddressesByLocation(latLng.latitude, this.currentLatLng.longitude);
            }
            LatLng currentLatLng = this.currentLatLng;
            if (currentLatLng != null) {
                AppUtils.defaultScale = currentLatLng.latitude;
                AppUtils.defaultOffset = this.currentLatLng.longitude;
            }
        }
        // Without a user, saved addresses are loaded instead of looking them up by location.
        if (!this.hasUser) {
            this.presenter.loadSavedAddresses();
        }
        MapsInitializer.initialize(this);
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        this.homeFragment = homeFragment;
        this.currentFragment = homeFragment;
        CampaignsFragment campaignsFragment = new CampaignsFragment();
        Bundle campaignsArgs = new Bundle();
        campaignsFragment.setArguments(campaignsArgs);
        this.campaignsFragment = campaignsFragment;
        SearchFragment searchFragment = new SearchFragment();
        Bundle searchArgs = new Bundle();
        searchFragment.setArguments(searchArgs);
        this.searchFragment = searchFragment;
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle profileArgs = new Bundle();
        profileFragment.setArguments(profileArgs);
        this.profileFragment = profileFragment;
        // Each tab is added in its own transaction. Three are hidden, and home is added last
        // without hide, so it is the one shown.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, campaignsFragment).hide(campaignsFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, searchFragment).hide(searchFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, profileFragment).hide(profileFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, this.homeFragment).commitAllowingStateLoss();
        this.fragmentTagStack.push("Home");
        ViewCompat.setElevation(this.bottomNavigation, (float) getResources().getDimensionPixelSize(R.dimen.spacing_smaller));
        this.bottomNavigation.setItemIconTintList(null);
        // The cart amount badge is inflated into the third bottom navigation item
        BottomNavigationItemView cartItemView = (BottomNavigationItemView) ((BottomNavigationMenuView) this.bottomNavigation.getChildAt(0)).getChildAt(2);
        // With attachToRoot set to true, inflate returns the parent item view, so the badge
        // TextView must be found by id.
        this.cartAmountView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_cart_amount, cartItemView, true).findViewById(R.id.tv_cart_amount);
        this.bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        HomeTopBarHelper helper = new HomeTopBarHelper(this, (ConstraintLayout) findViewById(R.id.top_layout));
        this.topBarHelper = helper;
        // hasUser implies user is non-null, so getDistrictId is only called on a real user.
        if (this.hasUser && this.user.getDistrictId() != null) {
            String fullDistrictName = this.user.getFullDistrictName();
            HomeTopBarHelper topBarHelper = this.topBarHelper;
            topBarHelper.tvAddress.setSelected(false);
            topBarHelper.tvAddress.setText(fullDistrictName);
        } else {
            HomeTopBarHelper topBarHelper = this.topBarHelper;
            topBarHelper.tvAddress.setSelected(true);
            topBarHelper.tvAddress.setText(R.string.address_not_selected_text);
        }
        this.locationCallback = new HomeLocationCallback(this);
        LocationRequest locationRequest = new LocationRequest();
        this.locationRequest = locationRequest;
        // Updates come every 60 s, or at most every 30 s. Priority 100 is the high accuracy
        // priority, and movements under 50 m trigger no update.
        locationRequest.setInterval(60000L);
        this.locationRequest.setFastestInterval(30000L);
        this.locationRequest.setPriority(100);
        this.locationRequest.setSmallestDisplacement(50.0f);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(this.locationRequest);
        // A deep link stored before this activity existed is handled only now that the fragments
        // are in place.
        if (DeepLinkHandler.getInstance().hasPendingTarget()) {
            handleNavigationRequest(DeepLinkHandler.getInstance().pendingTarget);
        }
        Uri data = getIntent().getData();
        // A matching payment callback URI is passed to the presenter as a string.
        if (AppUtils.isGarantiPayUri(data)) {
            this.presenter.handleGarantiPayCallback(data.toString());
        }
        sendPushToken();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this new intent. The deep link and payment
        // handling then repeat as in onCreate.
        super.onNewIntent(intent);
        setIntent(intent);
        if (DeepLinkHandler.getInstance().hasPendingTarget()) {
            handleNavigationRequest(DeepLinkHandler.getInstance().pendingTarget);
        }
        Uri data = intent.getData();
        if (AppUtils.isGarantiPayUri(data)) {
            this.presenter.handleGarantiPayCallback(data.toString());
        }
    }

    @Override
    public void onPause() {
        // Location updates and ETA polling stop while the activity is paused.
        // HomeTaskCompleteListener receives the result of the removal.
        super.onPause();
        this.locationClient.removeLocationUpdates(this.locationCallback).addOnCompleteListener(this, HomeTaskCompleteListener.INSTANCE);
        cancelRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the address lookup and the nearby location update only for a logged-in user.
        if (this.user != null) {
            refreshLocation();
        }
        // A result of 0 means PERMISSION_GRANTED. Either fine or coarse permission is enough to
        // request updates.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
        }
        if (this.user != null) {
            loadNearbyStores();
        }
        // Restarts the ETA timer when Home is in front and keeps it stopped otherwise.
        if (!this.fragmentTagStack.isEmpty()) {
            updateForTab(this.fragmentTagStack.peek());
        }
    }

    /**
     * Sends the selected address coordinates, or else currentLatLng, to updateLocation without a
     * dialog. Without a user or any coordinates it returns early.
     */
    public final void loadNearbyStores() {
        double latitude;
        double longitude;
        if (this.user == null) {
            return;
        }
        AddressWithStoreInfo addressWithStoreInfo = this.selectedAddress;
        if (addressWithStoreInfo != null && addressWithStoreInfo.getAddressInfo() != null) {
            latitude = this.selectedAddress.getAddressInfo().getLatitude();
            longitude = this.selectedAddress.getAddressInfo().getLongitude();
        } else if (this.currentLatLng == null) {
            return;
        } else {
            latitude = this.currentLatLng.latitude;
            longitude = this.currentLatLng.longitude;
        }
        HomeActivityPresenter presenter = this.presenter;
        io.reactivex.disposables.Disposable disposable = LoadingManager.getInstance().subscribeWithoutDialog(LocationServiceProvider.getInstance().updateLocation(Double.valueOf(latitude), Double.valueOf(longitude)), new HomeResponseNoOpCallback(presenter), timber.log.Timber::e);
        // The disposable is added to the presenter's disposables so the presenter holds the
        // subscription.
        presenter.disposables.add(disposable);
    }

    // Stores the user and sets up MasterPass for the user's phone number.
    public void setUser(User newUser) {
        this.user = newUser;
        this.hasUser = newUser != null;
        if (newUser != null) {
            String phoneNumber;
            // The MasterPass phone number wins, and the account phone number is used only when it
            // is empty.
            if (TextUtils.isEmpty(newUser.getMasterpassPhoneNumber())) {
                phoneNumber = newUser.getPhoneNumber();
            } else {
                phoneNumber = newUser.getMasterpassPhoneNumber();
            }
            MasterPassManager manager = MasterPassManager.getInstance(this);
            // Cached cards are cleared whenever a non-null user is set.
            manager.cards.clear();
            // An empty phone number drops the MasterPass services and reference.
            if (TextUtils.isEmpty(phoneNumber)) {
                manager.services = null;
                manager.reference = null;
            } else if ((manager.services == null || !manager.reference.equals(phoneNumber))) {
                manager.reference = phoneNumber;
                // The reference keeps the bare number while the services get the prefixed one, so
                // the comparison above must stay on the bare number.
                manager.services = new MasterPassServices(manager.context, "90" + phoneNumber);
                boolean internal = manager.context.getResources().getBoolean(R.bool.is_internal);
                String[] endpoints = manager.context.getResources().getStringArray(R.array.endpoints);
                String baseUrl = ApiClient.baseUrl;
                // Index of the current API endpoint picks the matching MasterPass endpoint and client id
                int i = 0;
                while (true) {
                    // When the base URL matches no endpoint, index 0 is used. With endpoints [a,
                    // b, c] and base URL b, i becomes 1 and selects entry 1 of the MasterPass
                    // endpoints and client ids.
                    if (i >= endpoints.length) {
                        i = 0;
                        break;
                    } else if (baseUrl.equals(endpoints[i])) {
                        break;
                    } else {
                        i++;
                    }
                }
                // Internal builds take the per-endpoint values, and all other builds use a fixed
                // URL and client id.
                MasterPassInfo.setUrl(internal ? manager.context.getResources().getStringArray(R.array.masterpass_endpoints)[i] : "https://ui.masterpassturkiye.com/v2");
                MasterPassInfo.setClientID(internal ? manager.context.getResources().getStringArray(R.array.masterpass_client_ids)[i] : "MASTERPASS_CLIENT_ID");
                MasterPassInfo.setLanguage("tur");
            }
            // The user id is set even when the phone number is empty, and getId must be non-null
            // for toString.
            MasterPassManager.getInstance(this).userId = newUser.getId().toString();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_CART_UNAVAILABLE_ITEMS")})
    public void showUnavailableItems(CartRequest cartRequest) {
        UnavailableItemsDialog unavailableItemsDialog = this.unavailableItemsDialog;
        if (unavailableItemsDialog != null && unavailableItemsDialog.isShowing()) {
            this.unavailableItemsDialog.dismiss();
        }
        this.unavailableItemsDialog = new UnavailableItemsDialog(this, cartRequest.cartInfo.getUnavailableItems());
        this.unavailableItemsDialog.show();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_ACCOUNT_ADDRESS_LIST_CHANGED")})
    public void addressAdded(AddressListChangedEvent changedEvent) {
        refreshLocation();
    }

    /**
     * Can be called any number of times, and leaves refreshTimer null.
     */
    public final void cancelRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    /**
     * Does nothing until a current location is known.
     */
    public final void refreshLocation() {
        LatLng latLng = this.currentLatLng;
        if (latLng != null) {
            this.presenter.loadAddressesByLocation(latLng.latitude, this.currentLatLng.longitude);
        }
    }

    /**
     * Pops one name no matter which fragment is passed, so callers must remove the fragment whose
     * name is on top to keep the stack in step.
     */
    public void removeFragment(BaseFragment fragment, boolean animate) {
        if (!this.fragmentTagStack.isEmpty()) {
            this.fragmentTagStack.pop();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_out, android.R.anim.fade_out);
        }
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        BaseFragment visible = findVisibleFragment();
        if (visible != null) {
            visible.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and dismisses the dialog before the window goes away, then releases the
        // MasterPass singleton.
        cancelRefreshTimer();
        if (this.unavailableItemsDialog != null && this.unavailableItemsDialog.isShowing()) {
            this.unavailableItemsDialog.dismiss();
        }
        MasterPassManager.destroyInstance();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // 13: call permission request for the customer service number
        if (i == 13) {
            // The call starts only when the first permission was granted (0), and spaces are
            // removed from the number before it is dialled.
            if (iArr.length > 0 && iArr[0] == 0) {
                String string = getString(R.string.customer_service_phone);
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + string.replace(" ", "")));
                try {
                    startActivity(intent);
                    return;
                } catch (SecurityException e) {
                    timber.log.Timber.e(e);
                    return;
                }
            }
            return;
        }
        // Every other request code goes to the visible fragment.
        Fragment visible = findVisibleFragment();
        if (visible != null) {
            visible.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the cart when the activity returns from being stopped.
        CartSyncManager.getInstance().loadCart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for bus events and reloads the cart each time the activity becomes visible.
        AppUtils.getBus().register(this);
        CartSyncManager.getInstance().loadCart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, none of the @Subscribe methods receive events until the next onStart.
        AppUtils.getBus().unregister(this);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
