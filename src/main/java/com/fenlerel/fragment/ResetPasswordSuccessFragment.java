/*
 * Shows the reset-password success screen and asks the host activity to close it when the screen
 * itself or its return button is tapped. ButterKnife binds the click handlers in onCreateView, and
 * the stored unbinder is released in onDestroyView.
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

public class ResetPasswordSuccessFragment extends BaseFragment {

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable 
	Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids map to this method, so a tap anywhere on the screen root acts like the return
     * button.
     */
    @OnClick({R.id.screen_reset_password_success, R.id.btn_return})
    @Override
    public void onBackPressed() {
	 ((HomeActivity) homeActivity).closeFragment(this);
    }
}
