/*
 * Connects UserInfoUpdateFragment's views to its fields and click handling. The constructor looks
 * up each required view, casts it into the fragment's public fields and installs debounced click
 * listeners for save, male, female and cancel. The save listener branches on fragment.fieldType:
 * it either edits basicInfo and sends it through the presenter, or starts an OTP request for an
 * email or phone. unbind reverses the constructor, clearing the fragment's view fields and each
 * listener, and can succeed only once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.PhoneAuthRequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.ProfileField;
import app.network2.LoadingManager;
import app.network.services.AccountServiceProvider;
import app.callbacks2.UserInfoPresenter;
import app.callbacks2.DismissOnErrorCallback;
import app.callbacks2.OtpRequestCallback;
import app.callbacks2.EmailOtpCallback;

public class UserInfoUpdateFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how it detects a repeat call.
     */
    public UserInfoUpdateFragment fragment;
    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    public View saveView;
    public View maleView;
    public View femaleView;
    public View cancelView;

    @UiThread
    public UserInfoUpdateFragment_ViewBinding(final UserInfoUpdateFragment fragment, View source) {
        this.fragment = fragment;
        fragment.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.etInput = Utils.castView(Utils.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'", EditText.class);
        fragment.tvErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_error, "field 'tvErrorMessage'"), R.id.tv_error, "field 'tvErrorMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'savePersonalInfo'");
        Button btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap starts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // GENDER skips the validator because its text box is hidden; for any other field,
                // invalid input makes the click do nothing.
                if (fragment.inputValidator.isValid() || fragment.fieldType == ProfileField.GENDER) {
                    // NAME, LAST_NAME and GENDER change basicInfo in place and fall through to
                    // updateUserInfo; EMAIL and PHONE return early after starting an OTP request
                    // instead.
                    if (fragment.fieldType == ProfileField.NAME)
                        fragment.basicInfo.setFirstName(fragment.etInput.getText().toString());
                    else if (fragment.fieldType == ProfileField.LAST_NAME)
                        fragment.basicInfo.setLastName(fragment.etInput.getText().toString());
                    else if (fragment.fieldType == ProfileField.GENDER) {
                        // The value stays null when neither choice is selected, for example after
                        // tapping male twice, so the gender is sent as null.
                        String gender = null;
                        if (fragment.tvMale.isSelected())
                            gender = "M";
                        else if (fragment.tvFemale.isSelected())
                            gender = "F";
                        fragment.basicInfo.setGender(gender);
                    } else if (fragment.fieldType == ProfileField.EMAIL) {
                        UserInfoPresenter presenter = fragment.presenter;
                        String email = fragment.etInput.getText().toString();
                        PhoneAuthRequest request = new PhoneAuthRequest();
                        request.setEmail(email);
                        // Only the email is sent; basicInfo is not touched here, and the result
                        // goes to the two callbacks that hold the presenter.
                        LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.sendOtpForEmail(request),
                                new EmailOtpCallback(presenter), new DismissOnErrorCallback(presenter));
                        return;
                    } else {
                        if (fragment.fieldType == ProfileField.PHONE) {
                            UserInfoPresenter presenter = fragment.presenter;
                            // Uses the digits from the watcher rather than the typed text, and
                            // passes that same value to OtpRequestCallback.
                            String phone = fragment.phoneFormatWatcher.getDigits();
                            PhoneAuthRequest request = new PhoneAuthRequest();
                            request.setPhoneNumber(phone);
                            LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.sendOtpForPhoneChange(request),
                                    new OtpRequestCallback(presenter, phone), new DismissOnErrorCallback(presenter));
                        }
                        // Also reached for any fieldType not handled above, which then does
                        // nothing.
                        return;
                    }
                    fragment.presenter.updateUserInfo(fragment.basicInfo);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'setMaleGender'");
        fragment.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Male and female form a toggle pair: selecting one clears the other, and clicking
                // the selected one clears it, so at most one is ever selected.
                fragment.tvFemale.setSelected(false);
                fragment.tvMale.setSelected(!fragment.tvMale.isSelected());
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'setFemaleGender'");
        fragment.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Mirrors the male handler with the roles swapped.
                fragment.tvMale.setSelected(false);
                fragment.tvFemale.setSelected(!fragment.tvFemale.isSelected());
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBackPressed();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserInfoUpdateFragment target = this.fragment;
        // The fragment reference is cleared right after this check, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.tvTitle = null;
        target.etInput = null;
        target.tvErrorMessage = null;
        target.tvMale = null;
        target.tvFemale = null;
        // Removing the listeners stops the kept views from referencing the fragment through the
        // handlers.
        saveView.setOnClickListener(null);
        saveView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
