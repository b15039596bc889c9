/*
 * Shows the forgot-password form with an email field and its error label, and makes an
 * OrderViewBinding presenter in onCreateView, passing itself as the ForgotPasswordView. Typing in
 * the focused email field clears the error state. Cancel or a tap on the screen root hides the
 * keyboard and closes the form.
 */
package com.fenlerel.fragment;

import android.content.res.Resources;
import android.os.Bundle;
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

import app.callbacks2.OrderViewBinding;
import app.util.AppUtils;
import app.views.ForgotPasswordView;

public class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordView {

    @BindView(R.id.tv_email_error)
    public TextView tvMailError;

    @BindView(R.id.et_email)
    public EditText etEmail;

    public OrderViewBinding presenter;

    /**
     * ViewBinding
     */
    public Unbinder unbinder;

    @OnTextChanged(R.id.et_email)
    public void emailTextChange() {
        // Only reacts while the field has focus, so text set while it is unfocused leaves any
        // error showing.
        if (etEmail.isFocused()) {
            etEmail.setSelected(false);
            tvMailError.setVisibility(View.GONE);

            Resources res = getContext().getResources();
            // Resets the left icon to ic_email and clears the other three sides.
            etEmail.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(R.drawable.ic_email), null, null, null);
        }
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.screen_forgot_password})
    public void onBackPressed() {
        // Hides the keyboard before the form is removed.
        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Made right after binding, so it exists as soon as the view does.
        presenter = new OrderViewBinding(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
