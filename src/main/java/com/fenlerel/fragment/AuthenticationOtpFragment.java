/*
 * Lets the user enter a one-time code sent to a phone or email, while a countdown runs before a
 * new code may be requested. newInstance stores the contact details, the verification request, the
 * auth mode and the expiry and retry times in seconds; onCreate turns the times into milliseconds,
 * and after recreation a saved remaining time replaces the expiry. onViewCreated creates the
 * OtpPresenter and starts the countdown, and onOtpRequested updates the request and restarts the
 * countdown after a new code is sent. onLoginSuccess stores the user, records the event, and then
 * either shows a dialog or closes the fragment and announces success on the app bus.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.otpview.OtpView;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.dialogs.CustomAlertDialog;

import app.analytics.MivetraTracker;
import app.common.AuthMode;
import app.config.AppFlags;
import app.request.LoginSuccessEvent;
import app.listeners.LoginSuccessDialogListener;
import app.listeners.OtpResendTimer;
import app.callbacks2.OtpPresenter;
import app.core.session.LoginEventTask;
import app.core.session.RegisterEventTask;
import app.analytics.events.CartManager;
import app.view.AuthenticationOtpView;
import app.util.AppUtils;

import io.reactivex.Completable;

/**
 * OTP fragment used in register/login operations for both
 * phone and email verification.
 */
public class AuthenticationOtpFragment extends BaseFragment implements AuthenticationOtpView {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.otp_view)
    public OtpView otpView;

    @BindView(R.id.tv_request_code)
    public TextView tvRequestCode;

    @BindView(R.id.tv_resend_explanation)
    public TextView tvResendExplanation;

    public String phoneNumber;

    public String email;

    public AuthMode authType;

    public Unbinder unbinder;

    /**
     * onOtpRequested and onDestroyView cancel and clear the timer, so only one runs at a time.
     */
    public CountDownTimer countDownTimer;

    /**
     * Overwritten by each startCountDown with the length it actually uses. It is also the fallback
     * when the saved state holds no remaining time.
     */
    public Long defaultTimeMillis = 180000L;

    /**
     * The arguments overwrite this default, and it becomes 0 when no retry time was passed.
     */
    public Long tryAgainEnableTimeMillis = 120000L;

    /**
     * Zero means no expiry was supplied, and startCountDown then derives the length from
     * AppFlags.otpTimeout.
     */
    public long expirationMillis = 0L;

    /**
     * Created in onViewCreated with this fragment as its view.
     */
    public OtpPresenter presenter;

    /**
     * Read from the arguments and updated in place by onOtpRequested with the new claim ids.
     */
    public OtpVerificationRequest verificationRequest;

    public static AuthenticationOtpFragment newInstance(String phoneNumber,
                                                        String email,
                                                        OtpVerificationRequest verificationRequest,
                                                        AuthMode authMode,
                                                        Integer expirationInSeconds,
                                                        Integer tryAgainEnableTimeInSeconds) {
        Bundle args = new Bundle();
        AuthenticationOtpFragment fragment = new AuthenticationOtpFragment();
        args.putString("ARG_PHONE_NUMBER", phoneNumber);
        args.putString("ARG_E_MAIL", email);
        args.putSerializable("ARG_AUTH_REQUEST", verificationRequest);
        args.putSerializable("ARG_AUTH_TYPE", authMode);
        args.putInt("ARG_EXPIRATION_IN_SECONDS", expirationInSeconds);
        args.putInt("ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS", tryAgainEnableTimeInSeconds);
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }
    
    // ******************************************* INITIALIZATION *********************************

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.phoneNumber = getArguments().getString("ARG_PHONE_NUMBER");
            this.email = getArguments().getString("ARG_E_MAIL");
            this.authType = (AuthMode) getArguments().getSerializable("ARG_AUTH_TYPE");
            this.verificationRequest = (OtpVerificationRequest) getArguments().getSerializable("ARG_AUTH_REQUEST");
            // Seconds become milliseconds, so 90 gives 90000. A missing value gives 0, which makes
            // startCountDown fall back to AppFlags.otpTimeout.
            this.expirationMillis = getArguments().getInt("ARG_EXPIRATION_IN_SECONDS", 0) * 1000L;
            this.tryAgainEnableTimeMillis = getArguments().getInt("ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS", 0) * 1000L;
        }

        if (savedInstanceState != null) {
            // After recreation the saved value wins over the argument, so the countdown restarts
            // from the stored expiry.
            this.expirationMillis = savedInstanceState.getLong("ARG_REMAINED_TIME", defaultTimeMillis);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current expiry so that onCreate can restore it.
        outState.putLong("ARG_REMAINED_TIME", expirationMillis);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication_otp, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding, so it stops together with the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new OtpPresenter(this);
        // startCountDown reads the bound text views, so it must run after binding.
        startCountDown();
        HomeActivity activity = (HomeActivity) homeActivity;
        AppUtils.showKeyboard(activity);
    }

    // ******************************************* ONCLICKS ***************************************

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        HomeActivity activity = (HomeActivity) homeActivity;
        // The keyboard opened in onViewCreated is hidden before the fragment closes.
        AppUtils.hideKeyboard(activity);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * Fired when an OTP request is finished successfully.
     * @param phoneOtpId claim id for phone verification
     * @param emailOtpId claim id for email verification
     * @param emailOtpToken claim token for email verification
     * @param tryAgainEnableTimeInSeconds no other request can be done before this duration for verification refresh request
     * @param expirationDuration this is the time for validity of captured OTP code
     */
    public void onOtpRequested(String phoneOtpId, String emailOtpId, String emailOtpToken, Integer expirationDuration, Integer tryAgainEnableTimeInSeconds) {
        // The phone claim id is always replaced. In account recovery the email claim id and token
        // keep their earlier values.
        verificationRequest.setPhoneNumberClaimId(phoneOtpId);

        if (authType != AuthMode.ACCOUNT_RECOVERY) {
            verificationRequest.setEmailClaimId(emailOtpId);
            verificationRequest.setEmailClaimToken(emailOtpToken);
        }

        // A null expiry keeps the previous value; if that is 0, the countdown falls back to the
        // configured timeout.
        if (expirationDuration != null) {
            expirationMillis = expirationDuration * 1000L;
        }

        // For example, 60 seconds gives 60000 ms.
        tryAgainEnableTimeMillis = tryAgainEnableTimeInSeconds * 1000L;

        // The old timer is cancelled first, so two countdowns never update the views at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        startCountDown();
        // Disables requesting another code right after one was sent.
        tvRequestCode.setEnabled(false);
    }

    public void onLoginSuccess(User user) {
        ((HomeActivity) homeActivity).setUser(user);

        // REGISTER records a registration; every other mode, account recovery included, records a
        // login. Each task runs through the session as a Completable.
        if (authType == AuthMode.REGISTER) {
            CartManager session = BaseApplication.getUserSession();
            session.subscribe(Completable.fromAction(new RegisterEventTask(session, user)));
            MivetraTracker.INSTANCE.trackEvent("Register");
        }
        else {
            CartManager session = BaseApplication.getUserSession();
            session.subscribe(Completable.fromAction(new LoginEventTask(session, user)));
            MivetraTracker.INSTANCE.trackEvent("Login");
        }

        // Account recovery keeps the user on this screen and shows a confirmation dialog, and its
        // listener takes over from there. Any other mode closes the fragment first and then posts
        // the success event.
        if (authType == AuthMode.ACCOUNT_RECOVERY) {
            CustomAlertDialog dialog = new CustomAlertDialog(getContext(),
                    "Numara Güncelleme Başarılı",
                    "Telefon numaran başarıyla değiştirildi. \n Hemen fırsatlardan yararlanmaya başla.",
                    "Kovanix’e Dön");
            dialog.listener = new LoginSuccessDialogListener(this);
            dialog.show();
        } else {
            onBackPressed();
            AppUtils.getBus().post("TAG_LOGIN_OR_REGISTER_SUCCESSFULL", new LoginSuccessEvent());
        }
    }

    /**
     * Initiates countdown timer for request fragment.
     */
    public final void startCountDown() {
        // Example: with expirationMillis 0 and otpTimeout 3, the length is 3 × 60 × 1000 = 180000
        // ms. Otherwise the supplied expiry is used as is.
        defaultTimeMillis = expirationMillis == 0L ? AppFlags.otpTimeout * 60 * 1000L : expirationMillis;
        // While the countdown runs, the resend link stays hidden and the explanation is shown.
        tvRequestCode.setVisibility(View.GONE);
        tvResendExplanation.setVisibility(View.VISIBLE);

        // Ticks once per second over defaultTimeMillis; OtpResendTimer handles each tick and the
        // finish.
        countDownTimer = new OtpResendTimer(this, defaultTimeMillis, 1000L);
        countDownTimer.start();
    }
}
