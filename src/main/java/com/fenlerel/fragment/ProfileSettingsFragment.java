/*
 * Shows the logged-in user's profile details and notification switches, with
 * ProfileSettingsPresenter loading the data. The presenter is created when the view is built and
 * asked to load the profile once the view exists. showUser renders a User into the bound views and
 * also pushes it to HomeActivity. While the fragment is started, a user-updated event re-renders
 * directly and a phone-verified event triggers a new load.
 */
package com.fenlerel.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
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
import com.fenlerel.data.model.response.user.User;

import app.request.PhoneVerifiedEvent;
import app.request.UserRequest;
import app.listeners.ProfileNotificationListener;
import app.callbacks2.ProfileSettingsPresenter;
import app.views.ProfileSettingsView;
import app.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ProfileSettingsFragment extends BaseFragment implements ProfileSettingsView {

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_lastname)
    public TextView tvLastName;

    @BindView(R.id.tv_gender)
    public TextView tvGender;

    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;

    @BindView(R.id.tv_email)
    public TextView tvEmail;

    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;

    @BindView(R.id.iv_verified)
    public ImageView ivVerified;

    @BindView(R.id.sw_sms)
    public Switch swSms;

    @BindView(R.id.sw_email)
    public Switch swEmail;

    public DatePickerDialog datePicker;
    /**
     * Used only to render the birthday as day.month.year.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    public User user;
    public Unbinder unbinder;
    public ProfileSettingsPresenter presenter;
    /**
     * One listener instance serves both switches; it is attached in showUser only after the stored
     * values have been applied.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new ProfileNotificationListener(this);

    public void showUser(User user) {
        this.user = user;
        ((HomeActivity) homeActivity).setUser(user);

        tvName.setText(user.getFirstName());
        tvLastName.setText(user.getLastName());
        tvEmail.setText(user.getEmail());
        tvPhoneNumber.setText(user.getPhoneNumber());

        // When birthdate is null the birthday view is left as it was, not cleared.
        if (user.getBirthdate() != null) {
            tvBirthday.setText(user.getBirthdate() != null ? dateFormat.format(user.getBirthdate()) : "");
        }

        // Gender M and F map to fixed labels and an empty value gets a third fixed label; any
        // other non-empty value leaves the previous text in place.
        if (!TextUtils.isEmpty(user.getGender())) {
            if (user.getGender().equals("M")) {
                tvGender.setText("Erkek");
            } else if (user.getGender().equals("F")) {
                tvGender.setText("Kadın");
            }
        } else {
            tvGender.setText("Seçiniz");
        }

        // Detach listeners so that setting the stored values does not trigger an update
        swSms.setOnCheckedChangeListener(null);
        swEmail.setOnCheckedChangeListener(null);

        swSms.setChecked(user.isPermitSms());
        swEmail.setChecked(user.isPermitEmail());

        // Reattaching must come after setChecked, so that only changes the user makes reach the
        // listener.
        swSms.setOnCheckedChangeListener(checkedChangeListener);
        swEmail.setOnCheckedChangeListener(checkedChangeListener);

        // The verified icon is shown only when the user's phone number is marked as verified.
        ivVerified.setVisibility(user.getPhoneNumberVerified() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_USER_UPDATED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void userUpdated(UserRequest request) {
        // Renders the user carried by the bus event directly, without a new load through the
        // presenter.
        showUser(request.user);
    }

    /**
     * The on-screen back icon is bound to the same method, and both ask HomeActivity to close this
     * overlay.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings, container, false);

        unbinder = ButterKnife.bind(this, view);
        // A new presenter is created with each view and bound to this fragment as its view.
        presenter = new ProfileSettingsPresenter(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so user-updated and phone-verified events that arrive
        // while the fragment is stopped are missed.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A load is requested each time the view is created, after the bound views exist.
        presenter.loadProfile();
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_PHONE_VERIFIED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshUser(PhoneVerifiedEvent event) {
        // After a phone verification event the whole profile is requested again through the
        // presenter.
        presenter.loadProfile();
    }
}
