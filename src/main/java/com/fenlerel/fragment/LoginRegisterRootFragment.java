/*
 * Container screen for the login and register pages. onViewCreated sets up a ViewPager with
 * LoginRegisterPagerAdapter and a page-change listener, captures two ConstraintSet layouts for the
 * header, and calls setupPager to record a page view. While started it is registered on the event
 * bus. A register-button event switches the pager to index 1, an OTP event opens the
 * authentication OTP overlay from a checkout request, and login success or a sent reminder e-mail
 * close the screen.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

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
import com.fenlerel.data.model.request.OtpVerificationRequest;

import app.util.AppUtils;
import app.listing.LoginRegisterPagerAdapter;
import app.request.CheckoutRequest;
import app.core.events.model.RegisterButtonEvent;
import app.core.request.events.RemindEmailSentEvent;
import app.request.LoginSuccessEvent;
import app.listeners.LoginRegisterPageListener;
import app.analytics.MivetraTracker;

public class LoginRegisterRootFragment extends BaseFragment {

    @BindView(R.id.top_bar_main)
    public ConstraintLayout topBarMain;


    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindView(R.id.tv_login_title)
    public TextView tvLoginTitle;

    @BindView(R.id.tv_register_title)
    public TextView tvRegisterTitle;


    /**
     * mainConstraintSet holds the header as it was inflated, and altConstraintSet holds the header
     * loaded from layout_login_register_header_alt. Both are public so code outside this class can
     * apply them to topBarMain.
     */
    public ConstraintSet mainConstraintSet;
    public ConstraintSet altConstraintSet;

    public Unbinder unbinder;

    /**
     * This value is returned as the screen name.
     */
    public String fragmentTag = "LoginFragment";

    /**
     * The fragment gets an empty argument bundle and has loaded set to true before it is returned.
     */
    public static LoginRegisterRootFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginRegisterRootFragment frag = new LoginRegisterRootFragment();
        frag.setArguments(bundle);
        frag.loaded = true;
        return frag;
    }


    /**
     * Calls trackPageView with this fragment and null. Both onViewCreated and trackScreen reach
     * it.
     */
    public final void setupPager() {
        MivetraTracker.INSTANCE.trackPageView(this, null);
    }

    @Override

    @OnClick(R.id.login_register_root_l)

    public void onBackPressed() {
        AppUtils.hideKeyboard((HomeActivity) homeActivity);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login title starts out selected. registerButtonClicked later moves the pager to
        // index 1.
        tvLoginTitle.setSelected(true);
        mainConstraintSet = new ConstraintSet();
        mainConstraintSet.clone(topBarMain);
        altConstraintSet = new ConstraintSet();
        // The alternate header is loaded through homeActivity, so the host must already be set,
        // and be a HomeActivity, when onViewCreated runs.
        altConstraintSet.clone((HomeActivity) homeActivity, R.layout.layout_login_register_header_alt);
        viewPager.setAdapter(new LoginRegisterPagerAdapter(getChildFragmentManager()));
        // The listener receives this fragment so it can reach the fragment's views when the page
        // changes.
        viewPager.addOnPageChangeListener(new LoginRegisterPageListener(this));
        setupPager();
    }



    /**
     * Copies the customer, claim, contact and name fields of the checkout request into the OTP
     * request. The OTP screen is then opened with the phone number, e-mail, auth mode and timers.
     */
    @Subscribe(tags = {@Tag("TAG_SHOW_AUTH_OTP_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void showAuthOtpScreen(CheckoutRequest checkoutRequest) {
        AppUtils.hideKeyboard((HomeActivity) homeActivity);
        // The phone number goes into the constructor, and the remaining copied values are set one
        // by one below.
        OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(checkoutRequest.phone);
        otpVerificationRequest.setEmailClaimId(checkoutRequest.verificationCode);
        otpVerificationRequest.setEmailClaimToken(checkoutRequest.cardToken);
        otpVerificationRequest.setPermitContact(checkoutRequest.acceptsMarketing);
        otpVerificationRequest.setFirstName(checkoutRequest.identityNumber);
        otpVerificationRequest.setLastName(checkoutRequest.birthDate);
        ((HomeActivity) homeActivity).showOverlayFragment(AuthenticationOtpFragment.newInstance(checkoutRequest.email, checkoutRequest.password, otpVerificationRequest, checkoutRequest.authMode, checkoutRequest.cardIndex, checkoutRequest.installmentCount));
    }

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    @Override
    public void trackScreen() {
        setupPager();
    }

    /**
     * Returns false for every instance. Page tracking for this screen runs through setupPager,
     * which onViewCreated calls.
     */
    @Override
    public boolean shouldTrackScreen() {
        return false;
    }

    @Subscribe(tags = {@Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(LoginSuccessEvent event) {
        onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_login_register_root, container, false);
        // The unbinder is stored so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus subscriptions are active only from onStart until onStop.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(tags = {@Tag("TAG_REGISTER_BUTTON_CLICKED")}, thread = EventThread.MAIN_THREAD)
    public void registerButtonClicked(RegisterButtonEvent event) {
        // Index 1 is the second page of LoginRegisterPagerAdapter.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(tags = {@Tag("TAG_REMIND_EMAIL_SENT_SUCCESSFULLY")}, thread = EventThread.MAIN_THREAD)
    public void remindMailSent(RemindEmailSentEvent event) {
        // When the reminder e-mail is sent, the whole login and register container closes through
        // the same path as a back press.
        onBackPressed();
    }
}
