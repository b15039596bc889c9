/*
 * Binds a profile settings screen's views into ProfileSettingsFragment and wires its click
 * actions. The constructor fills the fragment's text, switch and image fields from the inflated
 * layout, then sets debounced click listeners. The calendar icon opens a date picker seeded from
 * the displayed birthday. The edit icons each open a UserInfoUpdateFragment overlay through
 * HomeActivity, and the back icon closes the fragment. Every clickable view is also kept in a
 * field of this binding, so unbind can detach its listener. unbind must run once, after the
 * constructor.
 */
package com.fenlerel.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.ProfileField;
import app.listeners.ProfileDateListener;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Objects;

import app.logging.ErrorLogger;

public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  public ProfileSettingsFragment target;

  public View editEmailView;

  public View editPhoneView;

  public View calendarView;

  public View editNameView;

  public View editLastNameView;

  public View genderView;

  public View backView;

  @UiThread
  public ProfileSettingsFragment_ViewBinding(final ProfileSettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; every result is also copied into its own field, because
    // unbind needs those views to remove their listeners.
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout, and castView does the same when the view has another type, so every id bound
    // here must exist in the fragment's layout with that type.
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastName = Utils.castView(Utils.findRequiredView(source, R.id.tv_lastname, "field 'tvLastName'"), R.id.tv_lastname, "field 'tvLastName'", TextView.class);
    target.tvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvBirthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvGender = Utils.castView(Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.swSms = Utils.castView(Utils.findRequiredView(source, R.id.sw_sms, "field 'swSms'"), R.id.sw_sms, "field 'swSms'", Switch.class);
    target.swEmail = Utils.castView(Utils.findRequiredView(source, R.id.sw_email, "field 'swEmail'"), R.id.sw_email, "field 'swEmail'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'setBirthday'");
    ImageView ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    calendarView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // re-enabled on the next frame, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ProfileSettingsFragment fragment = target;
        // The text must match the fragment's dateFormat for the picker to open on the stored date.
        String birthday = fragment.tvBirthday.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // On a ParseException the calendar keeps the current time from getInstance, so an empty or
        // unmatched birthday text opens the picker on today.
        try {
          calendar.setTime(fragment.dateFormat.parse(birthday));
        } catch (ParseException e) {
          ErrorLogger.logError(e);
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so the value
        // passes through unchanged: a March birthday gives 2 here and shows as March in the
        // picker.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // requireNonNull throws NullPointerException when the fragment is no longer attached to an
        // activity. The picked date is delivered to the ProfileDateListener built around the
        // fragment.
        DatePickerDialog dialog = new DatePickerDialog(Objects.requireNonNull(fragment.getActivity()), R.style.DatePickerTheme, new ProfileDateListener(fragment), year, month, day);
        // Kept on the fragment, and the following lines reach the dialog again through this field.
        fragment.datePicker = dialog;
        // DatePickerDialog implements DialogInterface.OnClickListener, so passing the dialog as
        // its own listener keeps its built-in handling: positive reports the date to the date-set
        // listener, negative cancels.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Seç", dialog);
        DatePickerDialog current = fragment.datePicker;
        current.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", current);
        fragment.datePicker.show();
      }
    });
    target.ivVerified = Utils.castView(Utils.findRequiredView(source, R.id.iv_verified, "field 'ivVerified'"), R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    // Each edit handler casts homeActivity to HomeActivity, which throws ClassCastException for
    // any other host. It then shows an overlay for one ProfileField with the current value read
    // from activity.user plus the user's basic info. The handlers differ only in the field
    // constant and the getter.
    view = Utils.findRequiredView(source, R.id.iv_edit_phone, "method 'editPhone'");
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        activity.showOverlayFragment(UserInfoUpdateFragment.newInstance(ProfileField.PHONE, activity.user.getPhoneNumber(), ((HomeActivity) fragment.homeActivity).user.getBasicInfo()));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "method 'editName'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        activity.showOverlayFragment(UserInfoUpdateFragment.newInstance(ProfileField.NAME, activity.user.getFirstName(), ((HomeActivity) fragment.homeActivity).user.getBasicInfo()));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_lastname, "method 'editLastName'");
    editLastNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        activity.showOverlayFragment(UserInfoUpdateFragment.newInstance(ProfileField.LAST_NAME, activity.user.getLastName(), ((HomeActivity) fragment.homeActivity).user.getBasicInfo()));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_email, "method 'editEmail'");
    editEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        activity.showOverlayFragment(UserInfoUpdateFragment.newInstance(ProfileField.EMAIL, activity.user.getEmail(), ((HomeActivity) fragment.homeActivity).user.getBasicInfo()));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gender, "method 'editGender'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        activity.showOverlayFragment(UserInfoUpdateFragment.newInstance(ProfileField.GENDER, activity.user.getGender(), ((HomeActivity) fragment.homeActivity).user.getBasicInfo()));
      }
    });
    // Closes the fragment through the host activity, using the same HomeActivity cast as the edit
    // handlers.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseFragment fragment = target;
        ((HomeActivity) fragment.homeActivity).closeFragment(fragment);
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds null and throws. Each bound field is then
   * nulled on the fragment, and each listener is removed before its view reference is dropped.
   * Otherwise the views would keep the anonymous listeners, which capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLastName = null;
    target.tvEmail = null;
    target.tvPhoneNumber = null;
    target.tvBirthday = null;
    target.tvGender = null;
    target.swSms = null;
    target.swEmail = null;
    target.ivVerified = null;

    calendarView.setOnClickListener(null);
    calendarView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editLastNameView.setOnClickListener(null);
    editLastNameView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
