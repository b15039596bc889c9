/*
 * Shows a confirmation screen after a password change; both the screen root and the return button
 * close it through HomeActivity, and the bindings are released when the view is destroyed.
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

public class PasswordChangeSuccessFragment extends BaseFragment{

    public Unbinder unbinder;

    /**
     * Both ids call this one method, so a tap anywhere on the screen or on the return button
     * closes the fragment.
     */
    @OnClick({R.id.screen_change_password_success, R.id.btn_return})
    @Override
    public void onBackPressed()
    {
        ((HomeActivity)homeActivity).closeFragment(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_password_change_success, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super detaches both listeners; a second call throws.
        unbinder.unbind();
    }


}
