/*
 * Robolectric tests of the profile tab for a user signed in as AYSE. Before each test Host is
 * started, the user is signed in, the home screen is opened and the profile tab is tapped, and
 * Host.end runs after each test. Each test clicks views, calls Host.run, and then reads public
 * fields of the fragments. The static helpers shown and find come from SignInTest and look up a
 * fragment on the home screen. Settings edits are checked twice: on the open settings screen, and
 * again after it is closed and opened anew.
 */
package com.fenlerel;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.OTPFragment;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.fragment.PaymentMethodsFragment;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.fragment.ProfileSettingsFragment;
import com.fenlerel.fragment.UserInfoUpdateFragment;
import com.fenlerel.support.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlerel.SignInTest.find;
import static com.fenlerel.SignInTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile tab, the profile settings and changing the e-mail and
 * the phone with a code, for a signed-in user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Used twice: as the phone number passed to Host.signIn, and as the phone number the settings
     * screen is expected to show.
     */
    static final String AYSE = "5321112233";

    /**
     * profileTab replaces this with the activity that logOut returns, so any use after logout goes
     * through the new value.
     */
    HomeActivity home;
    /**
     * Captured once in setup from the first activity, so after logOut it still points at the old
     * fragment, which is why profileTab reads home.profileFragment afresh.
     */
    ProfileFragment profile;

    /**
     * The profile field is read only after Host.run, once the tab click has been processed.
     */
    @Before
    public void openTheProfileTab() throws Exception {
        Host.start();
        // The user is signed in before openHome, so the home screen is created with a user, which
        // the loggedInGroup assertion relies on.
        Host.signIn(AYSE);
        home = Host.openHome();
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        profile = home.profileFragment;
    }

    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void profileTab() throws Exception {
        // A signed-in user sees loggedInGroup and not the signed-out layout; the end of this test
        // checks the reverse after logout.
        assertEquals(View.VISIBLE, profile.loggedInGroup.getVisibility());
        assertEquals(View.GONE, profile.clWithoutLoginLayout.getVisibility());
        assertEquals("Sürüm 2.1.4 (18.03.2021)", profile.tvVersion.getText().toString());
        // the recent orders (two), newest first; "see all" only from five on
        RecyclerView orders = profile.rvOrders;
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals(View.GONE, profile.tvSeeAllOrders.getVisibility());
        // Child 0 is the newest of the two orders, so the detail is expected to show order id
        // 9002.
        orders.getChildAt(0).performClick();
        Host.run(1000);
        OrderDetailFragment detail = shown(home, OrderDetailFragment.class);
        assertEquals(Long.valueOf(9002), detail.orderInfo.getLine().getId());
        // Each opened fragment is closed and given Host.run before the next click, so that the
        // following shown call finds the new fragment and not the previous one.
        home.closeFragment(detail);
        Host.run(500);
        // settings, addresses and payment methods open over the tab
        click(R.id.tv_profile_settings);
        home.closeFragment(shown(home, ProfileSettingsFragment.class));
        Host.run(500);
        click(R.id.tv_addresses);
        home.closeFragment(shown(home, AddressFragment.class));
        Host.run(500);
        assertEquals(View.VISIBLE, profile.tvPaymentMethods.getVisibility());
        click(R.id.tv_payment_methods);
        home.closeFragment(shown(home, PaymentMethodsFragment.class));
        Host.run(500);
        // the privacy text
        click(R.id.tv_privacy);
        AgreementFragment privacy = shown(home, AgreementFragment.class);
        // Only a phrase of the privacy text is checked, not the whole content.
        assertTrue(privacy.tvContent.getText().toString().contains("6698 sayılı Kanun"));
        home.closeFragment(privacy);
        Host.run(500);
        // support: the call permission first, then the dialer
        click(R.id.cl_support_layout);
        // Robolectric records the permission request, so the test can check that the support row
        // asked for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The test grants the permission in the shadow application and then delivers the result by
        // hand, as the system would. The 13 is the request code passed back, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        // The call intent is expected within Host.nextStarted(500) once the grant has been
        // delivered.
        Intent call = Host.nextStarted(500);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08500000000", call.getDataString());
        // Drains every remaining started activity, so that the Host.nextStarted inside logOut
        // returns the restart intent and not one left over from here.
        while (Shadows.shadowOf(home.getApplication()).getNextStartedActivity() != null) {
            // the permission dialog's intent
        }
        // logout: confirmed, the session ends and the app starts again signed out
        home = logOut(home);
        // The click goes to the new activity, and the assertions read its profileFragment, because
        // the profile field still refers to the old one.
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        assertFalse(home.hasUser);
        assertEquals(View.VISIBLE, home.profileFragment.clWithoutLoginLayout.getVisibility());
    }

    @Test
    public void profileSettings() throws Exception {
        ProfileSettingsFragment settings = openSettings();
        assertEquals("Ayşe", settings.tvName.getText().toString());
        assertEquals("Yılmaz", settings.tvLastName.getText().toString());
        assertEquals("Kadın", settings.tvGender.getText().toString());
        assertEquals("15.05.1990", settings.tvBirthday.getText().toString());
        assertEquals("ayse@example.com", settings.tvEmail.getText().toString());
        assertEquals(AYSE, settings.tvPhoneNumber.getText().toString());
        // The starting state is SMS on and e-mail off. By the end of the test both must read off.
        assertTrue(settings.swSms.isChecked());
        assertFalse(settings.swEmail.isChecked());
        // the surname: an empty one is refused, then the new one is saved
        settings.getView().findViewById(R.id.iv_edit_lastname).performClick();
        Host.run(1000);
        UserInfoUpdateFragment update = shown(home, UserInfoUpdateFragment.class);
        assertEquals("Yılmaz", update.etInput.getText().toString());
        // Saving an empty surname keeps the update screen open and marks etInput selected instead
        // of closing.
        update.etInput.setText("");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        assertTrue(update.etInput.isSelected());
        assertNotNull(find(home, UserInfoUpdateFragment.class));
        update.etInput.setText("Demir");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        // After a valid save, find returns null because the update screen has closed, and the
        // settings row shows the new surname at once.
        assertNull(find(home, UserInfoUpdateFragment.class));
        assertEquals("Demir", settings.tvLastName.getText().toString());
        // the gender
        settings.getView().findViewById(R.id.iv_gender).performClick();
        Host.run(1000);
        update = shown(home, UserInfoUpdateFragment.class);
        // The gender screen opens with the female option selected, matching the current "Kadın".
        assertTrue(update.tvFemale.isSelected());
        update.tvMale.performClick();
        Host.run(100);
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        assertEquals("Erkek", settings.tvGender.getText().toString());
        // the birthday, from the picker
        settings.getView().findViewById(R.id.iv_calendar).performClick();
        Host.run(500);
        DatePickerDialog picker = settings.datePicker;
        // The picker opens on the stored birthday's year.
        assertEquals(1990, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so month 2 means March: the date 1991, 2, 20 is shown
        // as "20.03.1991".
        picker.updateDate(1991, 2, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(1000);
        assertEquals("20.03.1991", settings.tvBirthday.getText().toString());
        // the SMS permission
        settings.swSms.performClick();
        Host.run(1000);
        // A single click turns SMS off. swEmail is left untouched here.
        assertFalse(settings.swSms.isChecked());
        // all of it held by the backend: shown again after reopening
        settings.onBackPressed();
        Host.run(500);
        settings = openSettings();
        assertEquals("Demir", settings.tvLastName.getText().toString());
        assertEquals("Erkek", settings.tvGender.getText().toString());
        assertEquals("20.03.1991", settings.tvBirthday.getText().toString());
        assertFalse(settings.swSms.isChecked());
        assertFalse(settings.swEmail.isChecked());
    }

    @Test
    public void changeTheEmailWithACode() throws Exception {
        ProfileSettingsFragment settings = openSettings();
        settings.getView().findViewById(R.id.iv_edit_email).performClick();
        Host.run(1000);
        UserInfoUpdateFragment update = shown(home, UserInfoUpdateFragment.class);
        // an empty address is refused: no code is sent
        update.etInput.setText("");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        // With an empty address no OTPFragment appears, meaning no code step was started.
        assertNull(find(home, OTPFragment.class));
        update.etInput.setText("ayse.yeni@example.com");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        assertNull(find(home, UserInfoUpdateFragment.class));
        OTPFragment otp = shown(home, OTPFragment.class);
        // Host.backend keeps the code it issued for the new address. The test reads it back later
        // and types it in.
        assertNotNull(Host.backend.lastCode("ayse.yeni@example.com"));
        // a new code once the wait is over
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        Host.run(61000);
        assertEquals(View.VISIBLE, otp.tvRequestCode.getVisibility());
        otp.tvRequestCode.performClick();
        Host.run(1000);
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        // lastCode is read after the resend, so the newest code is the one typed.
        otp.etCode.setText(Host.backend.lastCode("ayse.yeni@example.com"));
        otp.getView().findViewById(R.id.btn_send).performClick();
        Host.run(2000);
        assertNull(find(home, OTPFragment.class));
        assertEquals("ayse.yeni@example.com", settings.tvEmail.getText().toString());
        settings.onBackPressed();
        Host.run(500);
        // The reopened settings screen must also show the new address.
        assertEquals("ayse.yeni@example.com", openSettings().tvEmail.getText().toString());
    }

    @Test
    public void changeThePhoneWithACode() throws Exception {
        ProfileSettingsFragment settings = openSettings();
        settings.getView().findViewById(R.id.iv_edit_phone).performClick();
        Host.run(1000);
        UserInfoUpdateFragment update = shown(home, UserInfoUpdateFragment.class);
        update.etInput.setText("");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        assertNull(find(home, OTPFragment.class));
        update.etInput.setText("5429990011");
        update.getView().findViewById(R.id.btn_save).performClick();
        Host.run(1000);
        OTPFragment otp = shown(home, OTPFragment.class);
        // The OTP screen shows the number the code was sent to.
        assertEquals("5429990011", otp.etPhone.getText().toString());
        // a wrong code is refused
        otp.etCode.setText(SignInTest.wrong(Host.backend.lastCode("5429990011")));
        otp.getView().findViewById(R.id.btn_send).performClick();
        Host.run(1000);
        assertNotNull(SignInTest.dialogTexts());
        ShadowDialog.getLatestDialog().dismiss();
        otp.etCode.setText(Host.backend.lastCode("5429990011"));
        otp.getView().findViewById(R.id.btn_send).performClick();
        Host.run(2000);
        assertNull(find(home, OTPFragment.class));
        assertEquals("5429990011", settings.tvPhoneNumber.getText().toString());
        // After a confirmed phone change the verified mark is shown.
        assertEquals(View.VISIBLE, settings.ivVerified.getVisibility());
        settings.onBackPressed();
        Host.run(500);
        assertEquals("5429990011", openSettings().tvPhoneNumber.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    ProfileSettingsFragment openSettings() {
        // Clicks the settings row in the profile tab and returns what shown finds for
        // ProfileSettingsFragment.
        click(R.id.tv_profile_settings);
        return shown(home, ProfileSettingsFragment.class);
    }

    void click(int id) {
        // Looks the id up in the profile field's view, so it only reaches rows of the profile tab
        // captured in setup.
        profile.getView().findViewById(id).performClick();
        Host.run(1000);
    }

    /** Logs out from the profile tab and returns the home screen the app starts again. */
    static HomeActivity logOut(HomeActivity home) {
        // Logout first opens a confirmation dialog. Its btn_ok is found in the latest dialog
        // Robolectric recorded.
        home.profileFragment.getView().findViewById(R.id.tv_logout).performClick();
        Host.run(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // After confirmation the app starts itself again. The restart intent must arrive within
        // Host.nextStarted(3000), and the old activity must be finishing.
        Intent restart = Host.nextStarted(3000);
        assertNotNull("the app did not start again", restart);
        assertTrue(home.isFinishing());
        // The old controller is taken through pause, stop and destroy before Host.homeController
        // is replaced, so only the new activity stays in use.
        Host.homeController.pause().stop().destroy();
        // The new home activity is built from the restart intent, then set up and made visible.
        Host.homeController = Robolectric.buildActivity(HomeActivity.class, restart).setup().visible();
        Host.run(3000);
        return Host.homeController.get();
    }
}
