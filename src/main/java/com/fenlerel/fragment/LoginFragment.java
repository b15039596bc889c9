/*
 * Login overlay screen. onCreateView inflates the layout and binds fields and click handlers with
 * ButterKnife. onViewCreated wraps the e-mail and password fields in ValidatedInputField objects
 * that share one attention icon. The login button, or the keyboard Done action, hides the keyboard
 * and runs both validators. Between onStart and onStop the fragment is registered on the event
 * bus, and it closes itself when the login-or-register success event arrives. The close icon and
 * two background views close it through onBackPressed.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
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
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.util.AppUtils;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.LoginPasswordValidator;
import app.listeners.LoginInputValidator;
import app.request.LoginSuccessEvent;

public class LoginFragment extends BaseFragment {
    /**
     * These view fields are filled by LoginFragment_ViewBinding and set back to null by its unbind
     * in onDestroyView.
     */
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_email_error)
    public TextView tvMailError;
    @BindView(R.id.tv_password_error)
    public TextView tvPasswordError;

    /**
     * These are created in onViewCreated and are null before it, so login must not run before the
     * view is created.
     */
    public ValidatedInputField emailValidator, passwordValidator;


    public Unbinder unbinder;


    public static final int defaultFlag = 0x00;


    @Override

    @OnClick({R.id.iv_close, R.id.screen_login, R.id.cl_scroll_content})

    public void onBackPressed() {
        AppUtils.hideKeyboard((HomeActivity) homeActivity);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A single drawable instance is passed to both validators as their error icon.
        Drawable errorIcon =  getContext().getResources().getDrawable(R.drawable.attention);
        emailValidator = new ValidatedInputField(etEmail, tvMailError, errorIcon, LoginInputValidator.INSTANCE);
        passwordValidator = new ValidatedInputField(etPassword, tvPasswordError, errorIcon, LoginPasswordValidator.INSTANCE);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        AppUtils.hideKeyboard(getActivity());
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        // Both validators are called one after the other with no short-circuit, so the password
        // check still runs when the e-mail check fails.
        emailValidator.isValid();
        passwordValidator.isValid();
    }

    /**
     * This is delivered on the main thread, and only while the fragment is registered, between
     * onStart and onStop.
     */
    @Subscribe(tags = {@Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(LoginSuccessEvent event) {
        onBackPressed();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView;
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // The unbinder is kept so onDestroyView can release the bindings. Calling it a second time
        // throws.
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
        // Registration in onStart is matched by unregistration in onStop, so bus events posted
        // while the fragment is stopped do not reach it.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }
}
