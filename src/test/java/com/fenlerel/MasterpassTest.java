/*
 * Exercises the Masterpass wallet from the home screen of a signed-in user: linking a wallet
 * opened by another client, adding and deleting cards, rebinding a wallet to another shop user,
 * the SMS code screen, and paying with a stored card with and without 3D Secure. Before each test
 * the app's static state and the MasterPassServices wallets are cleared, then Host starts and home
 * opens. The wallet and boundTo helpers set accounts up directly through the SDK before any screen
 * is opened. Codes are read from MasterPassServices.lastOtp, screens are found with shown and
 * dialog contents with dialogTexts, and each UI step is followed by a Host.run.
 */
package com.fenlerel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.CheckoutSuccessFragment;
import com.fenlerel.fragment.MasterpassOtpFragment;
import com.fenlerel.fragment.PaymentMethodsFragment;
import com.fenlerel.support.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.AppFlags;
import app.listeners.MasterpassThreeDDialog;
import app.masterpass.cards.MasterPassManager;
import app.network.services.OrderServiceProvider;
import app.util2.SharedPrefHandler;
import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.UpdateUserListerner;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;
import cardtek.masterpass.util.ValueType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The Masterpass wallet, its SMS code screen and paying with a stored card,
 * for a signed-in user, against the backend and the Masterpass SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterpassTest {

    /**
     * Phone number of the test user, used both to sign in and as the owner of the wallets made
     * through the SDK.
     */
    static final String AYSE = "5321112233";

    /**
     * Set in signedIn; every helper that opens a screen or looks for a fragment goes through it.
     */
    HomeActivity home;

    /**
     * Order matters: the statics and wallets are cleared first, so that start-up, sign-in and
     * opening home rebuild them for this test only.
     */
    @Before
    public void signedIn() throws Exception {
        // as in a new process: no address chosen, no preferences read, no wallet manager, no wallets
        app.util.AppUtils.selectedAddress = null;
        SharedPrefHandler.instance = null;
        MasterPassManager.instance = null;
        forgetWallets();
        Host.start();
        Host.signIn(AYSE);
        home = Host.openHome();
    }

    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void paymentMethods() throws Exception {
        // Ayşe's Masterpass account was opened at another shop: it is linked here with a code
        wallet(AYSE, "ANOTHER_SHOP", "Eski Kart", "5555555555554444");
        // With a wallet registered by another client, the payment methods screen offers the link
        // layout instead of a card list.
        PaymentMethodsFragment methods = openPaymentMethods();
        assertEquals(View.VISIBLE, methods.linkCardLayout.getVisibility());
        methods.linkCardLayout.performClick();
        Host.run(1000);
        // Linking sends a code, and entering MasterPassServices.lastOtp, the latest code issued,
        // finishes the link. The card is then listed masked to its first six and last four digits.
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        assertEquals(View.GONE, methods.linkCardLayout.getVisibility());
        assertEquals(Arrays.asList("Eski Kart", "555555******4444", "Sil"), Host.texts(methods.rvCards));
        // a number that fails the check digit is refused; a good one is saved with the SMS code
        methods.btnAddNewCard.performClick();
        Host.run(1000);
        // 4111111111111112 fails the Luhn check digit, and the refusal comes as a dialog before
        // any code screen opens.
        fillCardForm(methods, "Maaş Kartım", "4111111111111112");
        assertTrue(dialogTexts().contains(methods.getString(R.string.invalid_credit_card_number_warning)));
        // Dismissed so the valid attempt that follows starts with no dialog showing.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shown(MasterpassOtpFragment.class));
        fillCardForm(methods, "Maaş Kartım", "4111111111111111");
        // 4111111111111111 passes the check digit, so the save asks for the SMS code, and the
        // lastOtp answer adds the card after the old one.
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertEquals(View.GONE, methods.addCardCoordinator.getVisibility());
        assertEquals(Arrays.asList("Eski Kart", "555555******4444", "Sil", "Maaş Kartım", "411111******1111", "Sil"),
                Host.texts(methods.rvCards));
        // the old card is deleted after its confirmation
        methods.rvCards.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        // Row 0 is the old card. Its remove control opens a confirmation naming the card and its
        // masked number, and btn_ok there deletes it.
        Host.run(500);
        assertTrue(dialogTexts().contains("Eski Kart (555555******4444) kartını silmek istediğine emin misin?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.run(2000);
        assertEquals(Arrays.asList("Maaş Kartım", "411111******1111", "Sil"), Host.texts(methods.rvCards));
    }

    @Test
    public void theFirstCardMakesTheWalletAndTheFormChecksEachField() throws Exception {
        PaymentMethodsFragment methods = openPaymentMethods();
        // No wallet exists yet, so the empty-wallet layout shows and the link layout stays hidden.
        assertEquals(View.VISIBLE, methods.noCardsLayout.getVisibility());
        assertEquals(View.GONE, methods.linkCardLayout.getVisibility());
        methods.getView().findViewById(R.id.btn_add_new_card_no_cards).performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, methods.addCardCoordinator.getVisibility());
        // the form stops at the first field that fails
        fillCardForm(methods, "", "4111111111111111");
        // Each following step fixes the field that was just refused and breaks the next. This
        // shows the checks run in the order name, owner, CVV, expiry year, agreement, and that
        // only the first failing field is reported. For example, the owner "Ali" is refused where
        // "AYSE YILMAZ" passes.
        assertRefused(R.string.enter_credit_card_name_warning);
        methods.edtCardName.setText("Maaş Kartım");
        methods.edtCardOwner.setText("Ali");
        tapSave(methods);
        assertRefused(R.string.enter_credit_card_owner_name_warning);
        methods.edtCardOwner.setText("AYSE YILMAZ");
        // A two-digit CVV is refused, while 123 passes.
        methods.edtCvv.setText("12");
        tapSave(methods);
        assertRefused(R.string.enter_credit_card_cvv_number_warning);
        methods.edtCvv.setText("123");
        // Year index 0 is refused; index 6 is the year fillCardForm uses.
        methods.spExpirationYear.setSelection(0);
        tapSave(methods);
        assertRefused(R.string.pick_credit_card_expiration_date_warning);
        methods.spExpirationYear.setSelection(6);
        methods.cbMasterpassAgreement.setChecked(false);
        tapSave(methods);
        assertRefused(R.string.select_masterpass_checkbox);
        // None of the refusals may open a code screen.
        assertNull(shown(MasterpassOtpFragment.class));
        // with every field right the code makes the wallet with the card
        methods.cbMasterpassAgreement.setChecked(true);
        // With every field valid, one save and its SMS code create the wallet holding the card.
        tapSave(methods);
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertEquals(View.GONE, methods.noCardsLayout.getVisibility());
        assertEquals(Arrays.asList("Maaş Kartım", "411111******1111", "Sil"), Host.texts(methods.rvCards));
        // a second card under the same name is refused by the wallet
        methods.btnAddNewCard.performClick();
        Host.run(1000);
        // Same name with another number: the wallet answers with its duplicate-name error and no
        // code screen opens.
        fillCardForm(methods, "Maaş Kartım", "5555555555554444");
        assertTrue(dialogTexts().contains("Bu adla kayıtlı bir kart var"));
        assertNull(shown(MasterpassOtpFragment.class));
    }

    @Test
    public void aWalletBoundToAnotherUserIsBoundAgainWithACode() throws Exception {
        // The wallet is registered under this app's own client id and then bound to user 9999, so
        // it is linked here but to a different shop user.
        wallet(AYSE, MasterPassInfo.getClientID(), "Maaş Kartım", "4111111111111111");
        boundTo(AYSE, "9999");
        PaymentMethodsFragment methods = openPaymentMethods();
        // Just opening the screen must bring up the update-user code screen.
        MasterpassOtpFragment update = shown(MasterpassOtpFragment.class);
        assertEquals(update.getString(R.string.masterpass_otp_update_user_title), update.tvTitle.getText().toString());
        // nothing loads over the code screen
        assertFalse(methods.loadingDialog.isShowing());
        enterCode(update, MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        assertEquals(Arrays.asList("Maaş Kartım", "411111******1111", "Sil"), Host.texts(methods.rvCards));
    }

    @Test
    public void theSmsCodeScreen() throws Exception {
        wallet(AYSE, "ANOTHER_SHOP", "Eski Kart", "5555555555554444");
        PaymentMethodsFragment methods = openPaymentMethods();
        methods.linkCardLayout.performClick();
        Host.run(1000);
        MasterpassOtpFragment otp = shown(MasterpassOtpFragment.class);
        assertEquals(otp.getString(R.string.masterpass_otp_link_title), otp.tvTitle.getText().toString());
        String first = MasterPassServices.lastOtp;
        // a wrong code is refused and the screen stays
        otp.etCode.requestFocus();
        // Picks a code sure to differ from the one sent: 222222 if the sent code is 111111,
        // otherwise 111111.
        enterCode(otp, first.equals("111111") ? "222222" : "111111");
        assertTrue(dialogTexts().contains("Doğrulama kodu hatalı"));
        // A wrong code shows both an error dialog and the inline error text under the field.
        assertEquals(View.VISIBLE, otp.tvCodeError.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull(shown(MasterpassOtpFragment.class));
        // a new code can be asked for once the countdown ends; the first one no longer counts
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        // With the otpTimeout of 3 checked in LaunchTest, this runs 3 * 60 * 1000 = 180000 ms, the
        // whole countdown, after which the resend link appears.
        Host.run(AppFlags.otpTimeout * 60 * 1000L);
        assertEquals(View.VISIBLE, otp.tvRequestCode.getVisibility());
        otp.tvRequestCode.performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, otp.tvCounter.getVisibility());
        assertFalse(MasterPassManager.getInstance(home).loadingDialog.isShowing());
        // The resent code must differ from the first, and entering the first one again is refused.
        assertNotEquals(first, MasterPassServices.lastOtp);
        enterCode(otp, first);
        assertTrue(dialogTexts().contains("Doğrulama kodu hatalı"));
        ShadowDialog.getLatestDialog().dismiss();
        // the right one closes the screen and the waiting action (the link) goes on
        enterCode(otp, MasterPassServices.lastOtp);
        // The correct code finishes the pending link: the link layout hides and exactly one card
        // is listed.
        assertNull(shown(MasterpassOtpFragment.class));
        assertFalse(MasterPassManager.getInstance(home).loadingDialog.isShowing());
        assertEquals(View.GONE, methods.linkCardLayout.getVisibility());
        assertEquals(1, methods.rvCards.getAdapter().getItemCount());
    }

    @Test
    public void payWithAStoredCard() throws Exception {
        // Cards are given in pairs of name and number. The first, Maaş Kartım, is the one checkout
        // preselects once the wallet is rebound.
        wallet(AYSE, MasterPassInfo.getClientID(), "Maaş Kartım", "4111111111111111", "Market Kartım", "5555555555554444");
        // the wallet was linked here for the shop account her number had before: she binds it to
        // hers with a code, then its cards show
        boundTo(AYSE, "9999");
        // Opening checkout alone brings up the update-user code screen, because of the binding to
        // user 9999.
        CheckoutPaymentFragment checkout = openCheckout();
        MasterpassOtpFragment update = shown(MasterpassOtpFragment.class);
        assertEquals(update.getString(R.string.masterpass_otp_update_user_title), update.tvTitle.getText().toString());
        enterCode(update, MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        assertTrue(checkout.rbMasterpassCard.isChecked());
        assertEquals("Maaş Kartım", checkout.tvMasterpassCardName.getText().toString());
        // the other card is chosen on the payment methods screen
        checkout.getView().findViewById(R.id.btn_change_masterpass_card).performClick();
        Host.run(2000);
        PaymentMethodsFragment methods = shown(PaymentMethodsFragment.class);
        // Row 1 is the second card. Choosing it closes the list and returns to checkout with that
        // card's name.
        methods.rvCards.getChildAt(1).performClick();
        Host.run(2000);
        assertNull(shown(PaymentMethodsFragment.class));
        assertEquals("Market Kartım", checkout.tvMasterpassCardName.getText().toString());
        // paying asks for the SMS code, then the order is placed
        checkout.cbDistantSalesModalAgreement.setChecked(true);
        // Both sales agreements must be ticked before pay now is tapped.
        checkout.cbDistantSalesAgreement.setChecked(true);
        checkout.btnPayNow.performClick();
        Host.run(3000);
        MasterpassOtpFragment otp = shown(MasterpassOtpFragment.class);
        // Paying with this card opens the code screen with the payment title, and after the code
        // the success screen must show with no loading dialog left.
        assertEquals(otp.getString(R.string.masterpass_otp_payment_title), otp.tvTitle.getText().toString());
        enterCode(otp, MasterPassServices.lastOtp);
        Host.run(1000);
        CheckoutSuccessFragment success = shown(CheckoutSuccessFragment.class);
        assertNotNull(success);
        assertTrue(Host.texts(success.getView()).contains("Siparişin alındı"));
        assertFalse(MasterPassManager.getInstance(home).loadingDialog.isShowing());
        // The order is read back from the backend by cartLineId. It must record Masterpass as the
        // main payment type and a revenue of 12514 for the single product 1010 put in by
        // openCheckout.
        OrderInfo recorded = OrderServiceProvider.getInstance().orderService.getOrderDetail(checkout.cartLineId).blockingFirst().getData();
        assertEquals(PaymentType.MASTERPASS, recorded.getLine().getMainPaymentType());
        assertEquals(Integer.valueOf(12514), recorded.getRevenue());
    }

    @Test
    public void linkTheWalletAndSaveACardAtCheckout() throws Exception {
        wallet(AYSE, "ANOTHER_SHOP", "Eski Kart", "5555555555554444");
        CheckoutPaymentFragment checkout = openCheckout();
        View link = checkout.getView().findViewById(R.id.cl_link_card);
        // With a wallet from another client, checkout shows the link offer with the user's phone
        // in its description and keeps the plain card option selected.
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue(Host.texts(link).contains(checkout.getString(R.string.link_masterpass_description, AYSE)));
        assertTrue(checkout.rbCreditCard.isChecked());
        checkout.getView().findViewById(R.id.btn_permit_link_masterpass).performClick();
        Host.run(1000);
        // After the link code the offer hides, and the wallet's card becomes the selected checkout
        // payment.
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertEquals(View.GONE, link.getVisibility());
        assertTrue(checkout.rbMasterpassCard.isChecked());
        assertEquals("Eski Kart", checkout.tvMasterpassCardName.getText().toString());
        // a card typed in the card form is saved to the wallet with the SMS code
        checkout.getView().findViewById(R.id.cl_credit_card_title).performClick();
        // 4000000000000002 passes the Luhn check: the last 2 plus the doubled leading 4 gives 10.
        // Month index 12 and year index 6 match fillCardForm's 12/2030.
        checkout.edtCardNumber.setText("4000000000000002");
        checkout.edtCardOwner.setText("AYSE YILMAZ");
        checkout.edtCvv.setText("123");
        checkout.spExpirationMonth.setSelection(12);
        checkout.spExpirationYear.setSelection(6);
        checkout.cbMasterpassAgreement.setChecked(true);
        Host.run(1000);
        checkout.edtCardName.setText("Maaş Kartım");
        checkout.getView().findViewById(R.id.btn_send_confirmation_code).performClick();
        Host.run(1000);
        // the wallet gets the number grouped by four
        assertEquals("4000 0000 0000 0002", checkout.mpeCardNumber.getText().toString());
        MasterpassOtpFragment otp = shown(MasterpassOtpFragment.class);
        // The first code screen carries the add-card title; its code is the wallet's own.
        assertEquals(otp.getString(R.string.masterpass_otp_add_card_title), otp.tvTitle.getText().toString());
        enterCode(otp, MasterPassServices.lastOtp);
        // the card's bank asks its own code next, on the same screen
        assertSame(otp, shown(MasterpassOtpFragment.class));
        // The same fragment must stay open, with only its explanation switched to the bank's code,
        // which the test also takes from lastOtp.
        assertEquals(otp.getString(R.string.masterpass_otp_from_bank_description), otp.tvExplanation.getText().toString());
        enterCode(otp, MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        List<String> saved = new ArrayList<>();
        // The wallet manager's card list must hold both cards, the old one first, each written as
        // name and masked number.
        for (MasterPassCard card : MasterPassManager.getInstance(home).cards) {
            saved.add(card.getName() + " " + card.getMaskedPan());
        }
        assertEquals(Arrays.asList("Eski Kart 555555******4444", "Maaş Kartım 400000******0002"), saved);
        // paying with it asks 3D Secure: the wallet's page sends its result to the backend, which
        // places the order the app then polls
        checkout.getView().findViewById(R.id.btn_change_masterpass_card).performClick();
        Host.run(2000);
        // Row 1 is the card just saved; picking it makes it the checkout card.
        shown(PaymentMethodsFragment.class).rvCards.getChildAt(1).performClick();
        Host.run(2000);
        assertEquals("Maaş Kartım", checkout.tvMasterpassCardName.getText().toString());
        checkout.cbDistantSalesModalAgreement.setChecked(true);
        checkout.cbDistantSalesAgreement.setChecked(true);
        checkout.btnPayNow.performClick();
        Host.run(3000);
        // checkout.checkoutState holds the 3D Secure dialog, which must be showing with no code
        // screen on top.
        MasterpassThreeDDialog dialog = checkout.checkoutState;
        assertTrue(dialog.isShowing());
        assertNull(shown(MasterpassOtpFragment.class));
        String html = Shadows.shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data;
        // Without DOTALL, .* does not cross line breaks, so the action, token and orderNo must sit
        // on one line of the loaded HTML. Group 1 is the form's action URL, group 2 the token and
        // group 3 the order number.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"token\" value=\"([^\"]+)\".*name=\"orderNo\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(form.find());
        // Rebuilds the form submission as a GET URL of the form action?token=...&orderNo=....
        String result = form.group(1) + "?token=" + form.group(2) + "&orderNo=" + form.group(3);
        // the browser's part: the page's form goes to the result URL the app set
        HttpURLConnection page = (HttpURLConnection) new URL(result).openConnection();
        // Opening it sends the request the page's form would send, and the backend must answer
        // 200.
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        // The dialog's own WebViewClient is then told the page started and finished at that URL.
        // After that the dialog must close within 3000 ms and the success screen must show the
        // order for cartLineId.
        WebViewClient client = Shadows.shadowOf(dialog.webView).getWebViewClient();
        client.onPageStarted(dialog.webView, result, null);
        client.onPageFinished(dialog.webView, result);
        Host.run(3000);
        assertFalse(dialog.isShowing());
        CheckoutSuccessFragment success = shown(CheckoutSuccessFragment.class);
        assertNotNull(success);
        assertEquals(checkout.cartLineId, success.orderInfo.getLine().getId());
        OrderInfo recorded = OrderServiceProvider.getInstance().orderService.getOrderDetail(checkout.cartLineId).blockingFirst().getData();
        assertEquals(PaymentType.MASTERPASS, recorded.getLine().getMainPaymentType());
        // The first payment of the recorded order must be marked as 3D Secure.
        assertTrue(recorded.getPayments().get(0).getThreeDSecure());
    }

    // ---------------------------------------------------------------- helpers

    PaymentMethodsFragment openPaymentMethods() {
        // Profile tab, then the payment methods entry; returns null if that screen is not showing
        // afterwards.
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        home.profileFragment.getView().findViewById(R.id.tv_payment_methods).performClick();
        Host.run(2000);
        return shown(PaymentMethodsFragment.class);
    }

    CheckoutPaymentFragment openCheckout() {
        // Puts one of product 1010 in the cart, opens the cart, and goes on through its bottom
        // button to the payment step.
        Host.putInCart(1010L, 1);
        home.findViewById(R.id.action_cart).performClick();
        Host.run(2000);
        shown(CartFragment.class).clBottomButton.performClick();
        Host.run(3000);
        return shown(CheckoutPaymentFragment.class);
    }

    /** Fills the open add-card sheet (expiry 12/2030, agreement ticked) and taps save. */
    static void fillCardForm(PaymentMethodsFragment methods, String name, String number) {
        methods.edtCardName.setText(name);
        methods.edtCardOwner.setText("AYSE YILMAZ");
        methods.edtCardNumber.setText(number);
        methods.edtCvv.setText("123");
        methods.spExpirationMonth.setSelection(12);
        methods.spExpirationYear.setSelection(6);
        methods.cbMasterpassAgreement.setChecked(true);
        tapSave(methods);
    }

    /**
     * Every save is followed by 2000 ms, so refusal dialogs and code screens are in place before
     * the caller asserts.
     */
    static void tapSave(PaymentMethodsFragment methods) {
        methods.getView().findViewById(R.id.btn_add_card).performClick();
        Host.run(2000);
    }

    /**
     * Looks the warning text up in the app's resources, then dismisses the dialog so the next
     * refusal is read from a new one.
     */
    static void assertRefused(int warning) {
        assertTrue(dialogTexts().contains(RuntimeEnvironment.getApplication().getString(warning)));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Types the code and confirms. The 2000 ms run lets the check and any following screen or
     * dialog settle.
     */
    void enterCode(MasterpassOtpFragment otp, String code) {
        otp.etCode.setText(code);
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(2000);
    }

    <T extends Fragment> T shown(Class<T> type) {
        // Walks every fragment and keeps the last one of the type that is added and not hidden.
        // Returns null when none is, which the tests use to check that a screen closed.
        T found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                found = type.cast(f);
            }
        }
        return found;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty list when no dialog was shown or the latest one is no longer showing, so
        // contains checks just fail instead of throwing.
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : Host.texts(dialog.getWindow().getDecorView());
    }

    /**
     * A Masterpass account for the phone with the given cards (name, number, ...), opened through
     * the SDK by the client with the given id: another shop's id leaves it not linked to this app.
     */
    static void wallet(String phone, String clientId, String... cards) {
        // The SDK calls below run under the given client id, which is put back to this app's id at
        // the end.
        Context app = RuntimeEnvironment.getApplication();
        String ours = MasterPassInfo.getClientID();
        MasterPassInfo.setClientID(clientId);
        MasterPassServices services = new MasterPassServices(app, "90" + phone);
        // cards runs in pairs, name then number, so an odd count throws at cards[i + 1]. Each card
        // gets CVV 123, expiry 12/2030, holder AYSE YILMAZ and a ticked agreement, and needs its
        // own code.
        for (int i = 0; i < cards.length; i += 2) {
            MasterPassEditText number = new MasterPassEditText(app);
            number.setText(cards[i + 1]);
            MasterPassEditText cvv = new MasterPassEditText(app);
            cvv.setId(R.id.et_cvv_number);
            cvv.setText("123");
            CheckBox agreed = new CheckBox(app);
            agreed.setChecked(true);
            services.registerCard(clientId, number, 12, 2030, cards[i], "1", "AYSE YILMAZ", cvv, agreed, QUIET);
            Host.run(100);
            // Each registration is confirmed at once with the code the SDK has just issued.
            enterCode(services);
        }
        MasterPassInfo.setClientID(ours);
    }

    /** Binds the phone's wallet, linked here, to the shop user with the given id (updateUser). */
    static void boundTo(String phone, String userId) {
        MasterPassServices services = new MasterPassServices(RuntimeEnvironment.getApplication(), "90" + phone);
        // updateUser with ValueType.USER_ID binds the wallet to userId under this app's client id,
        // and it also waits for a code.
        services.updateUser(MasterPassInfo.getClientID(), userId, ValueType.USER_ID, "1", QUIET);
        Host.run(100);
        enterCode(services);
    }

    static void enterCode(MasterPassServices services) {
        MasterPassEditText code = new MasterPassEditText(RuntimeEnvironment.getApplication());
        // Always answers with lastOtp, the most recently issued code, so it must come right after
        // the call that issued it.
        code.setText(MasterPassServices.lastOtp);
        services.validateTransaction(code, "1", QUIET);
        Host.run(100);
    }

    /** Takes the SDK's answers to the helpers above; an error fails the test. */
    static final Quiet QUIET = new Quiet();

    /**
     * One listener serves all three SDK calls above. Successes and verify-user answers are
     * ignored, a service error throws AssertionError with its description, and internal errors are
     * ignored.
     */
    static class Quiet implements RegisterCardListener, ValidateTransactionListener, UpdateUserListerner {
        public void onSuccess(RegisterCardResult result) {
        }

        public void onSuccess(ValidateTransactionResult result) {
        }

        public void onVerifyUser(ServiceResult result) {
        }

        public void onServiceError(ServiceError error) {
            throw new AssertionError(error.getResponseDesc());
        }

        public void onInternalError(InternalError error) {
        }
    }

    /** The SDK stand-in keeps its wallets for the process: each test starts with none. */
    static void forgetWallets() throws Exception {
        // Clears the static maps named accounts and pendings on MasterPassServices by reflection;
        // get(null) works because the fields are static. If either name is absent,
        // getDeclaredField throws NoSuchFieldException and setUp fails.
        for (String name : new String[]{"accounts", "pendings"}) {
            Field field = MasterPassServices.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
