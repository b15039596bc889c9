/*
 * Shows a registration form with email and password fields, error texts, three consent checkboxes
 * and two texts with link spans. onCreateView binds the views. onViewCreated then adds the link
 * spans and wraps each input in a ValidatedInputField with its error view and validator. Clicks on
 * the listed views close the fragment, and changes to any checkbox hide the keyboard.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.util.AppUtils;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.RegisterKeyboardListener;
import app.listeners.RegisterInputValidator;
import app.listeners.RegisterPasswordValidator;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_membership)
    public TextView tvMembership;
    @BindView(R.id.tv_email_error)
    public TextView tvMailError;
    @BindView(R.id.tv_password_error)
    public TextView tvPasswordError;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.cb_membership)
    public CheckBox cbMemberShip;
    @BindView(R.id.cb_permissions)
    public CheckBox cbPermissions;
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;

    public ValidatedInputField emailValidator;
    public ValidatedInputField passwordValidator;
    public Unbinder unbinder;

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The annotation wires all four listed views to this method; each click hides the keyboard,
     * then closes the fragment through the host activity.
     */
    @Override
    @OnClick({R.id.iv_close, R.id.btn_login, R.id.screen_register, R.id.cl_scroll_content})
    public void onBackPressed() {
        HomeActivity activity = (HomeActivity) homeActivity;
        AppUtils.hideKeyboard(activity);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * ButterKnife accepts a listener method with no parameters, so any of the three checkboxes
     * changing calls this without the new checked state.
     */
    @OnCheckedChanged({R.id.cb_membership, R.id.cb_agreement, R.id.cb_permissions})
    public void onCheckedChanged() {
        HomeActivity activity = (HomeActivity) homeActivity;
        AppUtils.hideKeyboard(activity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Spans are added only while the fragment is attached, because getContext is needed. Each
        // span call gets its own RegisterKeyboardListener built around this fragment, and the
        // index arrays are passed as they stand.
        if (isAdded()) {
            AppUtils.setLinkSpans(getContext(), tvMembership, R.string.info_message_privacy_terms, R.color.orange,
                    true, new int[]{0, 24}, new int[]{19, 43}, new RegisterKeyboardListener(this));
            AppUtils.setLinkSpan(getContext(), tvAgreement, R.string.info_message_personal_info_aggrement,
                    R.color.orange, true, 0, 49, new RegisterKeyboardListener(this));
        }

        // One drawable instance is loaded once and shared by both validated fields.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.attention);
        // Each ValidatedInputField pairs an input with its error text, the attention drawable and
        // a validator instance.
        emailValidator = new ValidatedInputField(etEmail, tvMailError, drawable, RegisterInputValidator.INSTANCE);
        passwordValidator = new ValidatedInputField(etPassword, tvPasswordError, drawable, RegisterPasswordValidator.INSTANCE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
