/*
 * Shows a success screen after an OTP step; a tap anywhere on the screen root is bound to
 * onBackPressed, which closes it through HomeActivity.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

public class OtpSuccessFragment extends BaseFragment {

    public Unbinder unbinder;

    @Override
    @OnClick(R.id.screen_otp_success)
    public void onBackPressed() {
        ((HomeActivity)homeActivity).closeFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_otp_success, container, false);
        // The binder is kept only so onDestroyView can release the click listener; this fragment
        // has no bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; unbinding a second time would throw.
        unbinder.unbind();
    }
}
