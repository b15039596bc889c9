/*
 * Shows an OTP entry screen for a Masterpass action. The screen has a caller-chosen title and
 * description, a code field, and a per-second countdown that is replaced by a request-new-code
 * link when it runs out. newInstance packs the action type and the two string resources into the
 * arguments, and onCreate reads them back. onViewCreated calls resetViews, which clears the field,
 * restarts the timer and sets the texts. The timer is cancelled in resetViews, onDestroyView and
 * onBackPressed, and clicks and text changes are wired in the matching view binding.
 */
package com.fenlerel.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.util.AppUtils;
import app.common.WalletAction;
import app.config.AppFlags;

public class MasterpassOtpFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    public
    TextView tvTitle;
    @BindView(R.id.tv_explanation)
    public
    TextView tvExplanation;
    @BindView(R.id.tv_counter)
    public
    TextView tvCounter;
    @BindView(R.id.tv_request_new_code)
    public
    TextView tvRequestCode;
    @BindView(R.id.et_otp_code)
    public
    MasterPassEditText etCode;
    @BindView(R.id.tv_code_error)
    public
    TextView tvCodeError;
    public Unbinder unbinder;

    public CountDownTimer countDownTimer;
    /**
     * Starts as three minutes (180,000 ms), but resetViews replaces it before any countdown
     * starts.
     */
    public Long timeoutMillis = 3 * 60 * 1000L;
    public int titleRes;
    public int descriptionRes;
    public WalletAction otpType;

    public static MasterpassOtpFragment newInstance(WalletAction type, @StringRes int titleRes, @StringRes int descRes) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_TYPE", type);
        args.putInt("ARG_TITLE", titleRes);
        args.putInt("ARG_DESCRIPTION", descRes);

        MasterpassOtpFragment fragment = new MasterpassOtpFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    /*
     * Lifecycle methods
     */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_masterpass_otp, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetViews(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing id reads as 0, which resetViews treats as "leave the layout text in
            // place".
            titleRes = args.getInt("ARG_TITLE", 0);
            descriptionRes = args.getInt("ARG_DESCRIPTION", 0);

            if (args.get("ARG_TYPE") != null) {
                otpType = (WalletAction) args.get("ARG_TYPE");
            }
        }
    }

    /*
     * Methods
     */

    public final void resetViews(boolean showLockStatus) {
        // Cancelling first stops an older timer from still updating the counter after a reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (showLockStatus) {
            // The change is kept in descriptionRes, so later resets with false still show this
            // description.
            descriptionRes = R.string.masterpass_otp_from_bank_description;
        }

        etCode.clear();

        // The timeout is AppFlags.otpTimeout minutes. For 2 that is 120,000 ms; for 0 the
        // request-code link appears almost at once.
        timeoutMillis = AppFlags.otpTimeout * 60 * 1000L;
        startCountdown();

        if (titleRes > 0) {
            tvTitle.setText(titleRes);
        }
        if (descriptionRes > 0) {
            tvExplanation.setText(descriptionRes);
        }
    }

    @OnTextChanged(R.id.et_otp_code)
    public void codeChanged() {
        // Text changes made while the field lacks focus leave the error display as it is.
        if (etCode.isFocused()) {
            clearCodeError();
        }
    }

    public final void clearCodeError() {
        // Reverses the error look: the field is unselected, the message is hidden and the SMS code
        // icon is put back.
        etCode.setSelected(false);
        tvCodeError.setVisibility(View.GONE);
        Resources resources = getContext().getResources();
        etCode.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.sms_code_ico),
                null, null, null);
    }

    public final void startCountdown() {
        tvRequestCode.setVisibility(View.GONE);
        tvCounter.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down by integer division; 119,400 ms shows as
                // "119 sn".
                tvCounter.setText((millisUntilFinished / 1000) + " sn");
            }

            // When time runs out, the counter is hidden and the request-new-code link takes its
            // place.
            public void onFinish() {
                tvCounter.setVisibility(View.GONE);
                tvRequestCode.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /*
     * Events
     */

    @Override
    @OnClick({R.id.screen_masterpass_otp, R.id.tv_cancel})
    public void onBackPressed() {
        // Cancelled before closing so that no tick touches views after they are unbound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) homeActivity).closeFragment(this);
    }
}
