/*
 * Runs a one-time-code screen for an email, phone or checkout channel. newInstance packs the
 * phone, email, verification request, timings and channel into arguments, and onCreate unpacks
 * them into public fields, turning seconds into milliseconds. onCreateView binds the views and
 * builds the presenter, and onViewCreated fills the phone field and starts the countdown. The
 * countdown hides the request-new-code link until tryAgainEnableInMillis has passed, and
 * onOtpResponse restarts it with the timings of a freshly sent code. The binding class reads these
 * public fields at click time to resend or verify.
 */
package com.fenlerel.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.OtpResponse;

import app.common.VerificationChannel;
import app.config.AppFlags;
import app.callbacks2.EmailOtpViewHolder;
import app.views.OtpFragmentView;
import app.util.AppUtils;

public class OTPFragment extends BaseFragment implements OtpFragmentView {

    private static final String ARG_EMAIL = "ARG_EMAIL";
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    private static final String ARG_REQUEST = "ARG_REQUEST";
    private static final String ARG_EXPIRE_IN_SECONDS = "ARG_EXPIRE_IN_SECONDS";
    private static final String ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS = "ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS";
    private static final String ARG_OPERATION_TYPE = "ARG_OPERATION_TYPE";

    public Unbinder unbinder;

    /**
     * Channel that decides which service the binding's resend and verify handlers call. It stays
     * null when the arguments do not carry it.
     */
    public VerificationChannel operationType;

    public String email;
    public String phoneNumber;

    /**
     * Zero means no expiry was supplied, and onViewCreated then replaces it. It only feeds the
     * minute count in the explanation text, not the timer length.
     */
    public Long expireInMillis = 0L;
    public Long tryAgainEnableInMillis;

    public EmailOtpViewHolder presenter;
    /**
     * Shared request that collects the claim id in onOtpResponse and the typed code in the
     * binding's send handler before it is sent for verification.
     */
    public OtpVerificationRequest verificationRequest;
    public CountDownTimer countDownTimer;

    @BindView(R.id.et_phone) public EditText etPhone;
    @BindView(R.id.et_otp_code) public EditText etCode;
    @BindView(R.id.tv_code_error) public TextView tvCodeError;
    @BindView(R.id.tv_counter) public TextView tvCounter;
    @BindView(R.id.tv_explanation) public TextView tvExplanation;
    @BindView(R.id.tv_request_new_code) public TextView tvRequestCode;

    /**
     * Runs after every edit of the code field. It clears the error state only while the field has
     * focus: it drops the selected look, hides the error text and restores the default icon. Text
     * changed while another view has focus leaves an error showing.
     */
    @OnTextChanged(value = R.id.et_otp_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void codeChanged() {
        if(etCode.isFocused()) {
            etCode.setSelected(false);
            tvCodeError.setVisibility(View.GONE);

            Resources resources = getContext().getResources();
            etCode.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.sms_code_ico), null, null, null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone.setText(phoneNumber);

        // Without an expiry from the arguments, fall back to the configured number of minutes
        if(expireInMillis == 0) { expireInMillis = AppFlags.otpTimeout * 60 * 1000L; }

        // startCountdown reads expireInMillis for the explanation text, so the fallback must be
        // applied before this call. For example, otpTimeout 3 gives 180000 ms, shown as 3 minutes.
        startCountdown();
    }

    /**
     * Null timings are left out of the bundle, and onCreate then reads them as 0. For example,
     * expireInSeconds 120 becomes 120000 ms, while a null one becomes 0 and triggers the
     * configured fallback.
     */
    public static OTPFragment newInstance(
            String phoneNumber,
            String email,
            OtpVerificationRequest request,
            Integer expireInSeconds,
            Integer tryAgainEnableInSeconds,
            VerificationChannel operationType) {

        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        args.putString(ARG_EMAIL, email);
        args.putSerializable(ARG_REQUEST, request);
        if(expireInSeconds != null) {
            args.putInt(ARG_EXPIRE_IN_SECONDS, expireInSeconds);
        }

        if(tryAgainEnableInSeconds != null) {
            args.putInt(ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS, tryAgainEnableInSeconds);
        }

        args.putSerializable(ARG_OPERATION_TYPE, operationType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops and forgets the running timer. Calling it with no timer, or twice, does nothing.
     */
    public final void cancelTimer() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles a newly sent code. The old timer is cancelled first because startCountdown assigns
     * countDownTimer without stopping it. For example, 180 and 60 seconds give 180000 and 60000
     * ms, so the text says 3 minutes and the link returns after a minute. The claim id goes onto
     * verificationRequest so the later verify call carries it.
     */
    public void onOtpResponse(OtpResponse response) {
        cancelTimer();
        expireInMillis = response.getExpireInSeconds() * 1000L;
        tryAgainEnableInMillis = response.getTryAgainEnableInSeconds() * 1000L;
        verificationRequest.setPhoneNumberClaimId(response.getClaimId());
        startCountdown();
    }

    public final void startCountdown() {
        // Minutes come from integer division, so 90000 ms shows as 1 minute and anything under
        // 60000 ms shows as 0.
        tvExplanation.setText(getString(R.string.otp_explanation_text, expireInMillis / (60 * 1000)));

        tvRequestCode.setVisibility(View.GONE);
        tvCounter.setVisibility(View.VISIBLE);

        // Ticks once a second for tryAgainEnableInMillis, showing truncated whole seconds.
        // onFinish swaps the counter back for the request-new-code link.
        countDownTimer = new CountDownTimer(tryAgainEnableInMillis, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCounter.setText((millisUntilFinished / 1000) + " sn");
            }

            @Override
            public void onFinish() {
                tvCounter.setVisibility(View.GONE);
                tvRequestCode.setVisibility(View.VISIBLE);
            }

        };
        countDownTimer.start();
    }

    /**
     * Also bound to taps on the screen background and on the cancel text. The timer is stopped
     * first so its callbacks no longer update the counter once the fragment closes.
     */
    @OnClick({R.id.screen_otp, R.id.tv_cancel})
    @Override
    public void onBackPressed() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            // A missing phone argument leaves phoneNumber as it was instead of setting it to null.
            if(arguments.getString(ARG_PHONE_NUMBER) != null) {
                phoneNumber = arguments.getString(ARG_PHONE_NUMBER);
            }

            email = arguments.getString(ARG_EMAIL);
            // Absent keys read as 0. The cast to long comes before the multiplication, so the
            // product is computed in long.
            expireInMillis = (long) arguments.getInt(ARG_EXPIRE_IN_SECONDS, 0) * 1000;
            tryAgainEnableInMillis = (long) arguments.getInt(ARG_TRY_AGAIN_ENABLE_TIME_IN_SECONDS, 0) * 1000;

            if (arguments.getSerializable(ARG_REQUEST) != null) {
                verificationRequest = (OtpVerificationRequest) arguments.getSerializable(ARG_REQUEST);
            }

            if (arguments.getSerializable(ARG_OPERATION_TYPE) != null) {
                operationType = (VerificationChannel) arguments.getSerializable(ARG_OPERATION_TYPE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        // Binding must happen here, before onViewCreated and startCountdown use the view fields.
        // The presenter wraps this fragment and is what the binding's network callbacks report to.
        unbinder = ButterKnife.bind(this, view);
        presenter = new EmailOtpViewHolder(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The timer is cancelled together with the unbinding so that it does not outlive the view.
        cancelTimer();
    }
}
