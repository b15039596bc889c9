/*
 * Walks the sign-in, sign-up, account-recovery, login-help and older password flows through the UI
 * of HomeActivity under Robolectric. SMS codes and mailed links are read from Host.backend, as a
 * user would read them from a phone or a mailbox. Each test launches home through Host.launchHome,
 * which starts the backend for the test's own application, and end() clears Picasso's singleton
 * between tests. The static helpers at the bottom open the login page, locate added fragments
 * newest-first in the activity's or a parent's fragment manager, fill the code boxes one digit
 * each, read the latest showing dialog and replay the system's hand-off of a link through
 * DeepLinkActivity.
 */
package com.fenlerel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.custom.otpview.OtpView;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.AuthenticationOtpFragment;
import com.fenlerel.fragment.CannotLoginFragment;
import com.fenlerel.fragment.FaqFragment;
import com.fenlerel.fragment.ForgotPasswordFragment;
import com.fenlerel.fragment.LoginFragment;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.fragment.LoginUpdateNumberFragment;
import com.fenlerel.fragment.NewLoginFragment;
import com.fenlerel.fragment.NewPasswordFragment;
import com.fenlerel.fragment.NewRegisterFragment;
import com.fenlerel.fragment.PasswordChangeSuccessFragment;
import com.fenlerel.fragment.RegisterFragment;
import com.fenlerel.fragment.ResetPasswordSuccessFragment;
import com.fenlerel.support.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in with the SMS code, signing up, recovering the account through
 * the e-mail link, the login help and the older e-mail/password screens, each
 * from the app's own navigation against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The number whose account the backend already holds; logInWithTheSmsCode expects that
     * account's first name and two orders.
     */
    static final String AYSE = "5321112233";

    @After
    public void end() throws Exception {
        // Clears Picasso's singleton so the next test's new application can install its own.
        Host.end();
    }

    @Test
    public void logInWithTheSmsCode() throws Exception {
        // No earlier start() in this test, so launchHome starts the backend because the recorded
        // application differs from this test's.
        HomeActivity home = Host.launchHome();
        NewLoginFragment login = openLogin(home);
        // The profile tab shows the guest layout before login.
        assertEquals(View.VISIBLE, home.profileFragment.clWithoutLoginLayout.getVisibility());
        // an empty number sends nothing; a number with no account is refused by the backend
        login.getView().findViewById(R.id.btn_login).performClick();
        Host.run(1000);
        // The empty number is marked through the field's selected state, and no dialog is expected
        // for it.
        assertTrue(login.etPhone.isSelected());
        login.etPhone.setText("5550000000");
        login.getView().findViewById(R.id.btn_login).performClick();
        Host.run(1000);
        assertTrue(dialogTexts().get(0).startsWith("Bu telefon numarasına kayıtlı bir hesap bulunamadı."));
        ShadowDialog.getLatestDialog().dismiss();
        // A refused number must not advance to the code screen.
        assertNull(find(home, AuthenticationOtpFragment.class));
        login.etPhone.setText(AYSE);
        login.getView().findViewById(R.id.btn_login).performClick();
        Host.run(1000);
        AuthenticationOtpFragment otp = shown(home, AuthenticationOtpFragment.class);
        // The first code is kept so that it can be tried later, once a resend has replaced it.
        String first = Host.backend.lastCode(AYSE);
        // the countdown tells how long the code, valid for the state pack's 3 minutes, still holds
        assertTrue(otp.tvResendExplanation.getText().toString(),
                otp.tvResendExplanation.getText().toString().matches("Kodun (17\\d|180) saniye daha geçerli\\."));
        // a new code once the resend wait is over
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        // 61 s is enough, by this check, for the resend wait to run out and the resend link to
        // show.
        Host.run(61000);
        assertEquals(View.VISIBLE, otp.tvRequestCode.getVisibility());
        otp.tvRequestCode.performClick();
        Host.run(1000);
        String code = Host.backend.lastCode(AYSE);
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        // the first code no longer counts: refused
        typeCode(otp.otpView, first.equals(code) ? wrong(code) : first);
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(1000);
        assertFalse(home.hasUser);
        assertEquals("Girdiğin doğrulama kodu hatalı ya da süresi dolmuş.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        typeCode(otp.otpView, code);
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        // 3000 ms covers the verification and the profile loads that follow it.
        Host.run(3000);
        assertTrue(home.hasUser);
        assertEquals("Ayşe", home.user.getFirstName());
        assertNull(find(home, AuthenticationOtpFragment.class));
        assertNull(find(home, LoginRegisterRootFragment.class));
        // the profile tab now shows the signed-in layout with the orders
        assertEquals(View.VISIBLE, home.profileFragment.loggedInGroup.getVisibility());
        // The account's two orders must be listed in the profile.
        assertEquals(2, home.profileFragment.rvOrders.getAdapter().getItemCount());
    }

    @Test
    public void signUpWithTheSmsCode() throws Exception {
        HomeActivity home = Host.launchHome();
        // the cart tab asks a guest to log in first
        home.findViewById(R.id.action_cart).performClick();
        Host.run(500);
        // The cart tap as a guest shows the root fragment (as in ShellTest), whose register title
        // switches its view pager to page 1.
        LoginRegisterRootFragment root = shown(home, LoginRegisterRootFragment.class);
        root.getView().findViewById(R.id.tv_register_title).performClick();
        Host.run(500);
        assertEquals(1, root.viewPager.getCurrentItem());
        NewRegisterFragment register = child(root, NewRegisterFragment.class);
        // the membership agreement opens from its link
        clickLink(register.tvMembership, 0);
        Host.run(1000);
        AgreementFragment agreement = shown(home, AgreementFragment.class);
        assertEquals("Üyelik Sözleşmesi", agreement.tvTitle.getText().toString());
        assertTrue(agreement.tvContent.getText().toString().contains("kullanım koşullarını"));
        agreement.getView().findViewById(R.id.btn_return).performClick();
        Host.run(500);
        assertNull(find(home, AgreementFragment.class));
        // without the membership box nothing is sent
        register.etName.setText("Deniz");
        register.etLastName.setText("Kaya");
        register.etPhone.setText("5357778899");
        register.etEmail.setText("deniz@example.com");
        register.getView().findViewById(R.id.btn_register).performClick();
        Host.run(1000);
        // With both boxes unchecked the terms error appears in a dialog.
        assertEquals(register.getString(R.string.error_message_terms_not_accepted), dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        // No code was issued for this number, which shows no OTP request reached the backend.
        assertNull(Host.backend.lastCode("5357778899"));
        register.cbMemberShip.setChecked(true);
        register.cbPermissions.setChecked(true);
        register.getView().findViewById(R.id.btn_register).performClick();
        Host.run(1000);
        AuthenticationOtpFragment otp = shown(home, AuthenticationOtpFragment.class);
        typeCode(otp.otpView, Host.backend.lastCode("5357778899"));
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(3000);
        assertTrue(home.hasUser);
        assertEquals("Deniz", home.user.getFirstName());
        assertEquals("Kaya", home.user.getLastName());
        assertEquals("5357778899", home.user.getPhoneNumber());
        assertEquals("deniz@example.com", home.user.getEmail());
        assertNull(find(home, LoginRegisterRootFragment.class));
        // the account is kept: logged out, the new user logs in again with a code
        home = ProfileTest.logOut(home);
        assertFalse(home.hasUser);
        NewLoginFragment login = openLogin(home);
        login.etPhone.setText("5357778899");
        login.getView().findViewById(R.id.btn_login).performClick();
        Host.run(1000);
        otp = shown(home, AuthenticationOtpFragment.class);
        typeCode(otp.otpView, Host.backend.lastCode("5357778899"));
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(3000);
        assertTrue(home.hasUser);
        assertEquals("Deniz", home.user.getFirstName());
        // The permissions box checked at sign-up is kept on the account and comes back after the
        // new login.
        assertTrue(home.user.isPermitSms());
    }

    @Test
    public void recoverTheAccountThroughTheMailLink() throws Exception {
        HomeActivity home = Host.launchHome();
        NewLoginFragment login = openLogin(home);
        login.getView().findViewById(R.id.tv_cannot_login).performClick();
        Host.run(500);
        CannotLoginFragment cannot = shown(home, CannotLoginFragment.class);
        // an address that is not one is refused: nothing is mailed
        cannot.etEmail.setText("ayse@");
        cannot.getView().findViewById(R.id.btn_send).performClick();
        Host.run(1000);
        assertTrue(cannot.etEmail.isSelected());
        assertNull(Host.backend.lastMailLink("ayse@example.com"));
        cannot.etEmail.setText("ayse@example.com");
        cannot.getView().findViewById(R.id.btn_send).performClick();
        Host.run(1000);
        assertEquals("E-Postanı Kontrol Et", dialogTexts().get(0));
        // Confirming the dialog closes both the cannot-login screen and the login/register root.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.run(1000);
        assertNull(find(home, CannotLoginFragment.class));
        assertNull(find(home, LoginRegisterRootFragment.class));
        // the mail's link opens the new-number screen in the running app
        String link = Host.backend.lastMailLink("ayse@example.com");
        assertNotNull(link);
        // Replays the system opening the mailed link while the app runs; the new-number screen
        // must then be on top.
        openLink(link);
        LoginUpdateNumberFragment number = shown(home, LoginUpdateNumberFragment.class);
        // The explanation names the address the link was mailed to.
        assertTrue(number.tvExplanation.getText().toString().contains("ayse@example.com"));
        number.etPhone.setText("5350001122");
        number.getView().findViewById(R.id.btn_send_confirmation_code).performClick();
        Host.run(1000);
        AuthenticationOtpFragment otp = shown(home, AuthenticationOtpFragment.class);
        typeCode(otp.otpView, Host.backend.lastCode("5350001122"));
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(2000);
        // The success dialog shows first, and the user is checked as signed in only after its OK
        // is tapped.
        assertEquals("Numara Güncelleme Başarılı", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.run(2000);
        assertTrue(home.hasUser);
        assertEquals("Ayşe", home.user.getFirstName());
        // The account now carries the number confirmed with the code.
        assertEquals("5350001122", home.user.getPhoneNumber());
        assertNull(find(home, AuthenticationOtpFragment.class));
        assertNull(find(home, LoginUpdateNumberFragment.class));
    }

    @Test
    public void loginHelpShowsTheQuestions() throws Exception {
        HomeActivity home = Host.launchHome();
        NewLoginFragment login = openLogin(home);
        login.getView().findViewById(R.id.tv_faq).performClick();
        Host.run(1000);
        FaqFragment faq = shown(home, FaqFragment.class);
        // The visible texts of the list in layout order: six of them, starting with the first
        // question and ending with the text about the code's length.
        List<String> texts = Host.texts(faq.rvFaq);
        assertEquals(6, texts.size());
        assertEquals("SMS kodu gelmedi, ne yapmalıyım?", texts.get(0));
        assertEquals("Gönderdiğimiz doğrulama kodu 6 hanelidir.", texts.get(5));
    }

    /**
     * Nothing in the app opens the e-mail/password login (LoginFragment) or the new-password
     * screen (NewPasswordFragment): the test opens them as the code builds them, and goes on
     * through their own code from there.
     */
    @Test
    public void olderPasswordScreens() throws Exception {
        HomeActivity home = Host.launchHome();
        // Built by hand with an empty argument Bundle and shown in the overlay, as the class
        // comment explains.
        LoginFragment login = new LoginFragment();
        login.setArguments(new Bundle());
        home.showOverlayFragment(login);
        Host.run(500);
        // its login only checks the fields: no request
        login.etEmail.setText("ayse@");
        login.getView().findViewById(R.id.btn_login).performClick();
        Host.run(500);
        assertTrue(login.etEmail.isSelected());
        assertTrue(login.etPassword.isSelected());
        login.getView().findViewById(R.id.btn_register).performClick();
        Host.run(500);
        // Closing the register screen brings the login fragment back, so its forgot-password link
        // can be tapped.
        home.closeFragment(shown(home, RegisterFragment.class));
        Host.run(500);
        // forgot password: the mail, then its result screen
        login.getView().findViewById(R.id.tv_forgot_password).performClick();
        Host.run(500);
        // The forgot-password screen replaces the login rather than stacking over it.
        assertNull(find(home, LoginFragment.class));
        ForgotPasswordFragment forgot = shown(home, ForgotPasswordFragment.class);
        forgot.etEmail.setText("ayse@example.com");
        forgot.getView().findViewById(R.id.btn_send).performClick();
        Host.run(1000);
        // Sending replaces the forgot-password screen with the result screen, whose return button
        // closes it.
        assertNull(find(home, ForgotPasswordFragment.class));
        shown(home, ResetPasswordSuccessFragment.class).getView().findViewById(R.id.btn_return).performClick();
        Host.run(500);
        // the new password, with what the mailed link carries
        String link = Host.backend.lastMailLink("ayse@example.com");
        Bundle args = new Bundle();
        // The mailed link is parsed as a FORGOT_PW request and passed under the ARG_REQUEST key.
        args.putSerializable("ARG_REQUEST", DeepLinkHandler.getInstance().parseResetRequest(link, DeepLinkType.FORGOT_PW));
        NewPasswordFragment password = new NewPasswordFragment();
        password.setArguments(args);
        home.showOverlayFragment(password);
        Host.run(500);
        assertTrue(password.tvExplanation.getText().toString().startsWith("ayse@example.com"));
        password.etPassword.setText("yeni123");
        // A repeat that differs shows the inline mismatch error, and no one is signed in.
        password.etPasswordRepeat.setText("yeni124");
        password.getView().findViewById(R.id.btn_save_password).performClick();
        Host.run(1000);
        assertEquals(password.getString(R.string.password_not_matched), password.tvPasswordRepeatError.getText().toString());
        assertFalse(home.hasUser);
        password.etPasswordRepeat.setText("yeni123");
        password.getView().findViewById(R.id.btn_save_password).performClick();
        // A matching pair replaces the screen with the success fragment and signs the user in.
        Host.run(2000);
        assertNull(find(home, NewPasswordFragment.class));
        assertNotNull(find(home, PasswordChangeSuccessFragment.class));
        assertTrue(home.hasUser);
        assertEquals("Ayşe", home.user.getFirstName());
    }

    // ---------------------------------------------------------------- helpers

    /** The login page, opened from the profile tab as a guest. */
    static NewLoginFragment openLogin(HomeActivity home) {
        // Profile tab, then its login button, each followed by 500 ms; the login page is the
        // NewLoginFragment in the root fragment's child manager, and the call fails if either is
        // missing.
        home.findViewById(R.id.action_profile).performClick();
        Host.run(500);
        home.profileFragment.getView().findViewById(R.id.btn_login).performClick();
        Host.run(500);
        return child(shown(home, LoginRegisterRootFragment.class), NewLoginFragment.class);
    }

    /** Opens a link as the system does while the app runs (DeepLinkActivity, then the home screen brought to front). */
    static void openLink(String link) {
        // Home is paused first, as when another activity comes over it.
        Host.homeController.pause();
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // nextStarted polls the started-activity queue for up to 500 ms in 50 ms steps; unlike
        // Host.openLink, only the first intent is taken, and it must be for HomeActivity.
        Intent next = Host.nextStarted(500);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The intent is handed to the running home activity rather than starting a new one, and
        // home is then resumed.
        Host.homeController.newIntent(next);
        Host.homeController.resume();
        Host.run(1000);
    }

    static String wrong(String code) {
        // Always returns six digits that differ from the given code.
        return code.equals("111111") ? "222222" : "111111";
    }

    static void typeCode(OtpView view, String code) {
        // One character per box for the first itemCount boxes; boxes past the code's end are
        // cleared and digits past itemCount are dropped. For example, with 6 boxes, "1234" fills
        // 1,2,3,4 and then two empty boxes.
        for (int i = 0; i < view.itemCount; i++) {
            view.items.get(i).editText.setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    static void clickLink(TextView view, int index) {
        // The text must be Spanned; index picks among the ClickableSpans found over the whole
        // text.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        spans[index].onClick(view);
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one is no longer showing, so callers that
        // read get(0) need a dialog on screen.
        return dialog == null || !dialog.isShowing() ? null : Host.texts(dialog.getWindow().getDecorView());
    }

    /** The fragment of that class the activity shows (the last added), else null. */
    static <T extends Fragment> T find(HomeActivity home, Class<T> type) {
        return find(home.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        List<Fragment> fragments = manager.getFragments();
        // Walks from the end so the most recently added instance wins, and skips fragments still
        // listed but no longer added.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i)) && fragments.get(i).isAdded()) {
                return (T) fragments.get(i);
            }
        }
        return null;
    }

    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        T fragment = find(home, type);
        // The failure message names the missing fragment's class.
        assertNotNull(type.getSimpleName() + " is not shown", fragment);
        return fragment;
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Pages such as the login and register fragments live in the parent's child manager, not
        // the activity's, so they are searched there.
        T fragment = find(parent.getChildFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " is not shown", fragment);
        return fragment;
    }
}
