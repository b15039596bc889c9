/*
 * Robolectric tests that drive the real checkout screens of HomeActivity, from the cart's continue
 * button through the payment form to the success screen. Each test starts the app through Host,
 * signs a phone number in and fills the cart through the app's own services. It then taps views
 * and lets the app work through Host.run. Results are checked on the visible fragments and
 * dialogs, on the orders read back from the backend, and on the analytics and tracker events. The
 * helpers build on one another: homeWithCart, then openCart or continueFromCart, then fillCard and
 * acceptAgreements (together payByCard), with shown locating whichever fragment is on screen.
 * Static state that outlives a test is reset in newProcess, and Host.end closes every test.
 */
package com.fenlerel;

import android.os.Bundle;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.request.CartItemRequest;
import com.fenlerel.data.model.request.CartItemsRequest;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.dialogs.AddCouponDialog;
import com.fenlerel.dialogs.RateAppDialog;
import com.fenlerel.fragment.AgreementFragment;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.CheckoutSuccessFragment;
import com.fenlerel.fragment.CouponsFragment;
import com.fenlerel.fragment.OTPFragment;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.fragment.PhoneNumberFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowFusedLocationProviderClient;
import com.fenlerel.support.ShadowGoogleApiAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.ThreeDSecureDialog;
import app.network.services.CartServiceProvider;
import app.network.services.OrderServiceProvider;
import app.util2.SharedPrefHandler;
import tracker.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Checkout and payment from the cart's continue button to the success
 * screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class CheckoutTest {

    // Phone numbers the tests sign in with; the checkout page shows the signed-in one, and the
    // second also keys the verification-code lookup in the profile test.
    static final String AYSE = "5321112233";
    static final String MEHMET = "5334445566";
    // Card number used by every payment meant to succeed; payingByCard refuses the same digits
    // with the last one changed.
    static final String CARD = "4111111111111111";

    // Static fields survive between tests in the same JVM, so without this reset an address
    // chosen, a cached preference handler or analytics events from an earlier test would leak into
    // the next one.
    @Before
    public void newProcess() {
        // as in a new process: no address chosen yet, no preferences read, no events sent
        app.util.AppUtils.selectedAddress = null;
        SharedPrefHandler.instance = null;
        // The event list is the only record the analytics assertions read, so it must start empty
        // for the loops over it to see only this test's events.
        ShadowFirebaseAnalytics.events.clear();
    }

    @After
    public void end() throws Exception {
        // Runs even when an assertion fails, so the next test's Host.start never meets a
        // half-finished host.
        Host.end();
    }

    @Test
    public void startCheckoutFromTheCart() throws Exception {
        // 24,90 TL is below the store's 50 TL minimum: the button only closes the cart
        HomeActivity home = homeWithCart(AYSE, 1002L, 1);
        CartFragment cart = openCart(home);
        // The minimum-amount group is visible before the click, which is what makes the button
        // close the cart instead of continuing.
        assertEquals(View.VISIBLE, cart.minAmountNotReachedGroup.getVisibility());
        cart.clBottomButton.performClick();
        Host.run(2000);
        // Neither the cart nor the checkout is left on screen: the cart has closed and nothing
        // else opened.
        assertNull(shown(home, CartFragment.class));
        assertNull(shown(home, CheckoutPaymentFragment.class));
        // with three of them the minimum is reached and the checkout opens
        putInCart(1002L, 3);
        cart = openCart(home);
        cart.clBottomButton.performClick();
        Host.run(3000);
        CheckoutPaymentFragment checkout = shown(home, CheckoutPaymentFragment.class);
        assertNotNull(checkout);
        // The loading dialog shown for the continue button must be gone once the checkout is on
        // screen.
        assertFalse(cart.loadingDialog.isShowing());
        assertEquals(Long.valueOf(101), checkout.addressWithStoreInfo.getAddressInfo().getId());
        // 7470 kuruş for three items at 24,90 TL plus 999 for the 9,99 TL delivery fee, since
        // putInCart asks for the delivery fee to be included.
        assertEquals(Integer.valueOf(7470 + 999), checkout.cartInfo.getRevenue());
    }

    @Test
    public void noCheckoutOutsideTheServiceArea() throws Exception {
        // at the office in Ankara no store serves: the address there (102) can't be chosen and the
        // cart shows the no-service warning, which the button repeats instead of checking out
        HomeActivity home = homeWithCartAt(39.9208, 32.8541, AYSE, 1010L, 1);
        // No address is selected at all, because the only saved one lies outside every store's
        // area.
        assertNull(app.util.AppUtils.getSelectedAddressId());
        CartFragment cart = openCart(home);
        assertEquals(View.VISIBLE, cart.tvNoServiceInRegionWarning.getVisibility());
        cart.clBottomButton.performClick();
        Host.run(2000);
        // The dialog text is compared with the warning's own text, so the check holds whatever
        // wording the resource has.
        assertTrue(dialogTexts().contains(cart.tvNoServiceInRegionWarning.getText().toString()));
        assertNull(shown(home, CheckoutPaymentFragment.class));
    }

    @Test
    public void completeTheProfileBeforeCheckout() throws Exception {
        // Mehmet at home in Beşiktaş
        HomeActivity home = homeWithCartAt(41.0430, 29.0060, MEHMET, 1010L, 1);
        CartFragment cart = openCart(home);
        cart.clBottomButton.performClick();
        Host.run(3000);
        // The profile form opens instead of the checkout, because this account has no last name
        // yet.
        PhoneNumberFragment details = shown(home, PhoneNumberFragment.class);
        assertNotNull(details);
        // the continue button's spinner does not stay over the form
        assertFalse(cart.loadingDialog.isShowing());
        // The first name and the phone come pre-filled from the account; only the last name is
        // typed.
        assertEquals("Mehmet", details.etName.getText().toString());
        assertEquals(MEHMET, details.etPhone.getText().toString());
        details.etLastName.setText("Demir");
        details.getView().findViewById(R.id.btn_send).performClick();
        Host.run(3000);
        assertNull(shown(home, PhoneNumberFragment.class));
        OTPFragment otp = shown(home, OTPFragment.class);
        assertNotNull(otp);
        // a wrong code is refused
        String code = Host.backend.lastCode(MEHMET);
        // Picks a code that surely differs from the real one: 222222 if the real code happens to
        // be 111111, otherwise 111111.
        otp.etCode.setText(code.equals("111111") ? "222222" : "111111");
        otp.getView().findViewById(R.id.btn_send).performClick();
        Host.run(2000);
        assertTrue(dialogTexts().contains("Girdiğin doğrulama kodu hatalı ya da süresi dolmuş."));
        // The error dialog is dismissed so that the next dialogTexts call cannot see this message
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull(shown(home, OTPFragment.class));
        assertNull(shown(home, CheckoutPaymentFragment.class));
        // The same OTPFragment instance is reused for the second try, which still works because
        // the fragment stayed on screen after the refusal.
        otp.etCode.setText(code);
        otp.getView().findViewById(R.id.btn_send).performClick();
        Host.run(3000);
        assertNull(shown(home, OTPFragment.class));
        // the verified phone retries the checkout, which the stand-in now opens
        CheckoutPaymentFragment checkout = shown(home, CheckoutPaymentFragment.class);
        assertNotNull(checkout);
        // The typed last name has reached the user object held by the activity once the phone is
        // verified.
        assertEquals("Demir", home.user.getLastName());
        assertEquals(Long.valueOf(103), checkout.addressWithStoreInfo.getAddressInfo().getId());
        // his store works with a queue: the order placed tells the queue's time
        payByCard(checkout);
        CheckoutSuccessFragment success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        // The queue block is shown only for this store; the orders placed in the other tests never
        // assert it.
        assertEquals(View.VISIBLE, success.clQueueInfo.getVisibility());
        assertEquals("45 dk", success.tvQueueEstimation.getText().toString());
    }

    @Test
    public void theCheckoutPage() throws Exception {
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        // Host.texts collects the texts shown under the fragment's view, so contains checks whole
        // strings, not substrings.
        List<String> texts = Host.texts(checkout.getView());
        // address, phone, ETA, totals: 114,90 + 9,99 delivery + 0,25 plastic bag
        assertTrue(texts.contains("Ev"));
        assertTrue(texts.contains(AYSE));
        assertEquals("26 dk", checkout.tvRemainingTime.getText().toString());
        // 114,90 + 9,99 + 0,25 = 125,14, shown with the lira sign and a comma as the decimal
        // separator.
        assertEquals("₺125,14", checkout.tvTotalPrice.getText().toString());
        assertEquals(1, checkout.userCoupons.size());
        // no bank app installed: no GarantiPay; the card is the method chosen, its form shown
        assertEquals(View.GONE, checkout.garantiPayLayout.getVisibility());
        // The card is the method checked by default, and its form must really be laid out, not
        // merely present.
        assertTrue(checkout.rbCreditCard.isChecked());
        assertLaidOut(checkout.cardPaymentLayout);
        // the cloth bag instead of the plastic one
        checkout.changeBagChoiceTextView.performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, checkout.coordinatorLayout.getVisibility());
        // The bag choice opens in a bottom sheet that is fully expanded; choosing the cloth bag
        // closes the whole coordinator layout again.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, checkout.bottomSheetBehavior.getState());
        checkout.getView().findViewById(R.id.cl_shopping_bag).performClick();
        Host.run(1000);
        assertEquals(View.GONE, checkout.coordinatorLayout.getVisibility());
        assertEquals("₺3,50", checkout.bagPriceTextView.getText().toString());
        // 125,14 − 0,25 for the plastic bag + 3,50 for the cloth one = 128,39.
        assertEquals("₺128,39", checkout.tvTotalPrice.getText().toString());
        // The field reads false once the cloth bag is chosen.
        assertFalse(checkout.bagSelected);
        // the 3D Secure info
        checkout.getView().findViewById(R.id.iv_3d_info).performClick();
        Host.run(500);
        // The dialog must show the string resource's text, looked up through the fragment so it
        // follows the test's locale.
        assertTrue(dialogTexts().contains(checkout.getString(R.string.three_d_secure_info_text)));
        ShadowDialog.getLatestDialog().dismiss();
        // the distance-sales contract, for this checkout and a card payment
        tapLink(checkout.tvDistantSalesAgreement);
        Host.run(2000);
        AgreementFragment agreement = shown(home, AgreementFragment.class);
        assertNotNull(agreement);
        String contract = Host.texts(agreement.getView()).toString();
        // The contract is built for this cart: it names the product with its quantity and the card
        // as the payment method.
        assertTrue(contract.contains("Kaşar Peyniri 400 g x 1") && contract.contains("Kredi Kartı"));
        // Going back closes the agreement screen, so the second link opens a new AgreementFragment
        // rather than finding the old one.
        agreement.onBackPressed();
        Host.run(1000);
        tapLink(checkout.tvDistantSalesModelAgreement);
        Host.run(2000);
        agreement = shown(home, AgreementFragment.class);
        assertNotNull(agreement);
        // The model contract carries the checkout's cart line id as its order number, the same id
        // the order is later recorded under.
        assertTrue(Host.texts(agreement.getView()).toString().contains("Sipariş no: " + checkout.cartLineId));
        agreement.onBackPressed();
        Host.run(1000);
        // paying without accepting the texts is refused
        fillCard(checkout, CARD);
        checkout.btnPayNow.performClick();
        Host.run(2000);
        assertTrue(dialogTexts().contains("Sipariş verebilmek için sözleşmeleri onaylaman gerekiyor."));
        assertNull(shown(home, CheckoutSuccessFragment.class));
        // and no payment step reaches analytics
        for (ShadowFirebaseAnalytics.Event e : ShadowFirebaseAnalytics.events) {
            // A checkout_progress event with step 3 marks the payment step; String.valueOf
            // compares it whether the parameter was stored as a number or a string.
            assertFalse(e.name.equals("checkout_progress") && "3".equals(String.valueOf(e.params.get("checkout_step"))));
        }
    }

    @Test
    public void payingByCard() throws Exception {
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        // Agreements are accepted first, so each refusal below comes from the card number alone.
        acceptAgreements(checkout);
        // a 15-digit number that is not an Amex one is refused by the form
        fillCard(checkout, "411111111111111");
        checkout.btnPayNow.performClick();
        Host.run(2000);
        // The 15-digit number is refused by the app's own form check, before any request, with the
        // warning from resources.
        assertTrue(dialogTexts().contains(checkout.getString(R.string.enter_credit_card_number_warning)));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shown(home, CheckoutSuccessFragment.class));
        // sixteen digits pass the form; the bank refuses a number that fails its check digit
        fillCard(checkout, "4111111111111112");
        checkout.btnPayNow.performClick();
        Host.run(3000);
        // This message comes back from the payment call, so the number reached the bank and was
        // refused there.
        assertTrue(dialogTexts().contains("Kart numarası geçersiz. Lütfen kontrol et."));
        // Each error dialog is dismissed before the next try; otherwise dialogTexts could still
        // find the old message.
        ShadowDialog.getLatestDialog().dismiss();
        fillCard(checkout, CARD);
        checkout.btnPayNow.performClick();
        Host.run(3000);
        CheckoutSuccessFragment success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        OrderInfo recorded = recordedOrder(checkout.cartLineId);
        // 12514 kuruş is the 125,14 TL total shown on the checkout page.
        assertEquals(Integer.valueOf(12514), recorded.getRevenue());
        assertEquals(PaymentType.CREDIT_CARD, recorded.getLine().getMainPaymentType());
        // the payment step reached analytics with the method chosen
        boolean step = false;
        for (ShadowFirebaseAnalytics.Event e : ShadowFirebaseAnalytics.events) {
            // The |= keeps the flag set once any event matches; the event must also carry the card
            // as its chosen option.
            step |= e.name.equals("checkout_progress") && "3".equals(String.valueOf(e.params.get("checkout_step"))) && "Kredi Kartı".equals(e.params.getString("checkout_option"));
        }
        assertTrue(step);
        // and the placed order reached it as a purchase
        Bundle purchase = null;
        // When several purchase events exist, the last one is kept.
        for (ShadowFirebaseAnalytics.Event e : ShadowFirebaseAnalytics.events) {
            if (e.name.equals("purchase")) {
                purchase = e.params;
            }
        }
        assertNotNull(purchase);
        // The transaction id sent to analytics is the id of the recorded order's line.
        assertEquals(recorded.getLine().getId().longValue(), purchase.getLong("transaction_id"));
        // The value is in lira with decimals, 12514 kuruş / 100, compared within 0.001 to allow
        // for floating point.
        assertEquals(125.14, purchase.getDouble("value"), 0.001);
        // With no coupon applied, the coupon parameter carries the fixed NOCOUPON value.
        assertEquals("NOCOUPON", purchase.getString("coupon"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void payByCardWith3DSecure() throws Exception {
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        fillCard(checkout, CARD);
        assertLaidOut(checkout.cbThreeDSecure);
        checkout.cbThreeDSecure.performClick();
        assertTrue(checkout.cbThreeDSecure.isChecked());
        acceptAgreements(checkout);
        checkout.btnPayNow.performClick();
        Host.run(3000);
        // The payment's tracker field holds the 3D Secure dialog when that option is used; the
        // cast fails the test if it holds anything else.
        ThreeDSecureDialog dialog = (ThreeDSecureDialog) checkout.checkoutTracker;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // the page gets the app's session, as the bank's return to the API needs it
        String cookie = CookieManager.getInstance().getCookie(Host.backend.url());
        // The session cookie must be set for the backend's URL and carry a real value, not the
        // text "null".
        assertTrue(cookie.startsWith("SESSION=") && !cookie.equals("SESSION=null"));
        // The dialog loads its page from an HTML string, so the form's action and hidden token are
        // read from that string.
        String html = Shadows.shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data;
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        Matcher token = Pattern.compile("name=\"token\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find() && token.find());
        // The bank address a browser would post the form to, rebuilt as a GET with the token as
        // its query parameter.
        String bankPage = action.group(1) + "?token=" + token.group(1);
        // the browser's part: the page's form goes to the bank, which answers with a redirect
        HttpURLConnection bank = (HttpURLConnection) new URL(bankPage).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read instead of
        // the page they lead to.
        bank.setInstanceFollowRedirects(false);
        assertEquals(302, bank.getResponseCode());
        String done = bank.getHeaderField("Location");
        bank.disconnect();
        WebViewClient client = Shadows.shadowOf(dialog.webView).getWebViewClient();
        // The bank's own page finishing must leave the dialog open; only the address the bank
        // redirects to ends it.
        client.onPageStarted(dialog.webView, bankPage, null);
        client.onPageFinished(dialog.webView, bankPage);
        assertTrue(dialog.isShowing());
        // Loading the redirect target is what makes the dialog close and the order complete.
        client.onPageStarted(dialog.webView, done, null);
        client.onPageFinished(dialog.webView, done);
        Host.run(3000);
        assertFalse(dialog.isShowing());
        CheckoutSuccessFragment success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        assertEquals(checkout.cartLineId, success.orderInfo.getLine().getId());
        // The order was recorded with its first payment flagged as made with 3D Secure.
        assertTrue(recordedOrder(checkout.cartLineId).getPayments().get(0).getThreeDSecure());
    }

    @Test
    public void payWithGarantiPay() throws Exception {
        // Registering a package under this name is what the app checks for when deciding to offer
        // the bank-app payment row.
        PackageInfo bankApp = new PackageInfo();
        bankApp.packageName = "com.garanti.bonusapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bankApp);
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        assertEquals(View.VISIBLE, checkout.garantiPayLayout.getVisibility());
        checkout.getView().findViewById(R.id.cl_garanti_pay_title).performClick();
        acceptAgreements(checkout);
        checkout.btnPayNow.performClick();
        // Instead of a network call, paying starts the bank app, and the intent it is started with
        // is checked.
        Intent bank = Host.nextStarted(3000);
        assertNotNull(bank);
        assertEquals("com.garanti.bonusapp", bank.getComponent().getPackageName());
        assertEquals("com.garanti.bonusapp.GarantiPayActivity", bank.getComponent().getClassName());
        assertEquals("7000679", bank.getStringExtra("merchantId"));
        assertEquals("30691297", bank.getStringExtra("terminalId"));
        String gpid = bank.getStringExtra("garantiPayId");
        // The payment id is generated per payment, so it is only checked for presence and then
        // reused in the return link.
        assertNotNull(gpid);
        // the bank app approves and opens the app's return link
        Host.homeController.pause().stop();
        // The return link carries the cart line id in its path and the bank app's payment id as
        // the orderId parameter.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://garanti-pay/success/" + checkout.cartLineId + "?orderId=" + gpid));
        Robolectric.buildActivity(DeepLinkActivity.class, back).setup();
        // DeepLinkActivity does not show the result itself; it forwards to HomeActivity, whose
        // intent is taken and delivered below.
        Intent forwarded = Host.nextStarted(1000);
        assertEquals(HomeActivity.class.getName(), forwarded.getComponent().getClassName());
        // The forwarded intent reaches the already-running home activity as a new intent, followed
        // by a restart and resume, as when the user comes back to it.
        Host.homeController.newIntent(forwarded).restart().resume();
        Host.run(3000);
        CheckoutSuccessFragment success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        assertEquals(checkout.cartLineId, success.orderInfo.getLine().getId());
        // The order is recorded with the bank-app payment as its main payment type.
        assertEquals(PaymentType.GARANTI_PAY, recordedOrder(checkout.cartLineId).getLine().getMainPaymentType());
    }

    @Test
    public void payWithACoupon() throws Exception {
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        // chosen from the list: the total drops by 10 TL; chosen again: the choice is undone
        CouponsFragment coupons = openCoupons(home, checkout);
        assertTrue(Host.texts(coupons.getView()).contains("Hoş Geldin İndirimi"));
        tapFirstCoupon(coupons);
        // Choosing a coupon closes the list and returns to the checkout.
        assertNull(shown(home, CouponsFragment.class));
        assertEquals("₺115,14", checkout.tvTotalPrice.getText().toString());
        coupons = openCoupons(home, checkout);
        tapFirstCoupon(coupons);
        // Tapping the chosen coupon a second time removes it, and the total returns to 125,14 with
        // no coupon id left on the checkout.
        assertEquals("₺125,14", checkout.tvTotalPrice.getText().toString());
        assertNull(checkout.appliedCouponIdentifier);
        // typed: a blank code shows the error and sends nothing; a code the cart is too small
        // for is refused; the welcome code is applied and the list closes
        coupons.getView().findViewById(R.id.cl_add_promotion).performClick();
        Host.run(500);
        AddCouponDialog dialog = coupons.addCouponDialog;
        assertTrue(dialog.isShowing());
        // Apply is pressed with the code field still empty, so the message comes from the dialog's
        // own check.
        dialog.etCouponCode.requestFocus();
        dialog.findViewById(R.id.btn_apply).performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, dialog.tvCodeError.getVisibility());
        // The blank-code error reuses the general error string, not a coupon-specific one.
        assertEquals(checkout.getString(R.string.error_message_general), dialog.tvCodeError.getText().toString());
        dialog.etCouponCode.setText("bahar25");
        dialog.findViewById(R.id.btn_apply).performClick();
        Host.run(2000);
        assertTrue(dialog.isShowing());
        // The backend's refusal stays in the dialog, which remains open for another code.
        assertEquals("Bu kodu kullanmak için sepet tutarı en az 150,00 TL olmalı.", dialog.tvCodeError.getText().toString());
        dialog.etCouponCode.setText("hosgeldin");
        dialog.findViewById(R.id.btn_apply).performClick();
        Host.run(2000);
        // A valid code closes both the dialog and the coupon list in one step.
        assertFalse(dialog.isShowing());
        assertNull(shown(home, CouponsFragment.class));
        // The typed lowercase code is kept on the checkout in upper case, as the backend returned
        // it.
        assertEquals("HOSGELDIN", checkout.appliedCouponIdentifier);
        assertEquals("₺115,14", checkout.tvTotalPrice.getText().toString());
        payByCard(checkout);
        assertNotNull(shown(home, CheckoutSuccessFragment.class));
        OrderInfo recorded = recordedOrder(checkout.cartLineId);
        // 11514 kuruş = 12514 − 1000 for the 10 TL discount.
        assertEquals(Integer.valueOf(11514), recorded.getRevenue());
    }

    @Test
    public void orderPlaced() throws Exception {
        HomeActivity home = homeWithCart(AYSE, 1010L, 1);
        CheckoutPaymentFragment checkout = continueFromCart(home);
        payByCard(checkout);
        CheckoutSuccessFragment success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        // the receipt page view carries the amount paid
        boolean receipt = false;
        for (TrackerServer.Received r : Host.tracker.requests()) {
            // The receipt page view is found among the tracker's requests by page name, with the
            // amount sent as a lira string with a decimal point.
            receipt |= "CheckoutSuccessFragment".equals(r.params.get("p")) && "125.14".equals(r.params.get("am"));
        }
        assertTrue(receipt);
        // the first order asks for no rating
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        success.getView().findViewById(R.id.btn_return).performClick();
        Host.run(2000);
        assertNull(shown(home, CheckoutSuccessFragment.class));
        // Returning from the success screen selects the home item in the bottom navigation.
        assertEquals(R.id.action_home, home.bottomNavigation.getSelectedItemId());
        // the second one does, once
        putInCart(1010L, 1);
        checkout = continueFromCart(home);
        payByCard(checkout);
        success = shown(home, CheckoutSuccessFragment.class);
        assertNotNull(success);
        // Shown after the second order, the rating dialog is the latest dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateAppDialog);
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_rate).performClick();
        Host.run(500);
        // Tapping rate closes the dialog and starts an intent for the app's store listing.
        assertFalse(rate.isShowing());
        Intent store = Host.nextStarted(500);
        assertEquals(Uri.parse("market://details?id=com.fenlerel"), store.getData());
        // "view order" opens the order placed
        success.getView().findViewById(R.id.btn_view_orders).performClick();
        Host.run(2000);
        OrderDetailFragment detail = shown(home, OrderDetailFragment.class);
        assertNotNull(detail);
        // The order detail shows the number of the order just placed, which is the checkout's cart
        // line id.
        assertTrue(Host.texts(detail.getView()).contains("Sipariş No: " + checkout.cartLineId));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Signs the user in, fills the cart through the app's own CartService, then opens the app as
     * the launcher does (the session kept, so the splash hands the user and the location on).
     */
    static HomeActivity homeWithCart(String phone, long productId, int amount) throws Exception {
        // The order matters: the session and the cart exist before the home activity opens, so the
        // splash hands over a signed-in user with items in the cart.
        Host.start();
        Host.signIn(phone);
        putInCart(productId, amount);
        return Host.openHome();
    }

    /** As homeWithCart, with the device at the given place; it is back at the store afterwards. */
    static HomeActivity homeWithCartAt(double latitude, double longitude, String phone, long productId, int amount) throws Exception {
        // The location fields are static, so they take effect for whatever reads the location
        // during homeWithCart.
        ShadowFusedLocationProviderClient.latitude = latitude;
        ShadowFusedLocationProviderClient.longitude = longitude;
        try {
            return homeWithCart(phone, productId, amount);
        } finally {
            ShadowFusedLocationProviderClient.latitude = 40.9903;
            ShadowFusedLocationProviderClient.longitude = 29.0290;
        }
    }

    static CouponsFragment openCoupons(HomeActivity home, CheckoutPaymentFragment checkout) {
        // Returns null if the coupon list has not opened when the wait ends.
        checkout.getView().findViewById(R.id.cl_coupon).performClick();
        Host.run(1000);
        return shown(home, CouponsFragment.class);
    }

    static void tapFirstCoupon(CouponsFragment coupons) {
        // Taps the first row that the RecyclerView has laid out; an empty list makes getChildAt
        // return null and the click throw.
        coupons.rvCoupons.getChildAt(0).performClick();
        Host.run(2000);
    }

    // Sends one item through the app's cart service and blocks on the first response; the call
    // sets the product's quantity to the given amount.
    static void putInCart(long productId, int amount) {
        CartItemRequest item = new CartItemRequest();
        item.setProductId(productId);
        item.setAmount(amount);
        List<CartItemRequest> items = new ArrayList<>();
        items.add(item);
        CartItemsRequest request = new CartItemsRequest();
        request.setItems(items);
        request.setIncludeDeliveryFee(true);
        // blockingFirst rethrows an error from the call, and a response marked unsuccessful fails
        // the test here rather than in a later assertion.
        assertTrue(CartServiceProvider.getInstance().cartService.updateCartItem(request).blockingFirst().getSuccessful());
    }

    static void payByCard(CheckoutPaymentFragment checkout) {
        // The card is filled before the agreements are ticked, then pay is pressed and the app is
        // given 3000 ms to reach the success screen.
        fillCard(checkout, CARD);
        acceptAgreements(checkout);
        checkout.btnPayNow.performClick();
        Host.run(3000);
    }

    static CartFragment openCart(HomeActivity home) {
        // Taps the bottom navigation's cart item; the result is null if the cart fragment is not
        // showing after the wait.
        home.findViewById(R.id.action_cart).performClick();
        Host.run(2000);
        return shown(home, CartFragment.class);
    }

    static CheckoutPaymentFragment continueFromCart(HomeActivity home) {
        // Returns null if the continue button leads elsewhere, such as to the profile form or a
        // warning.
        openCart(home).clBottomButton.performClick();
        Host.run(3000);
        return shown(home, CheckoutPaymentFragment.class);
    }

    /** As a user does: taps the card row, then fills the form's fields, each once laid out. */
    static void fillCard(CheckoutPaymentFragment checkout, String number) {
        // The card row must be on screen before it is tapped; tapping it shows the card form that
        // holds the fields below.
        View cardRow = checkout.getView().findViewById(R.id.cl_credit_card_title);
        assertLaidOut(cardRow);
        cardRow.performClick();
        Host.run(500);
        for (View field : new View[] {checkout.edtCardNumber, checkout.edtCardOwner, checkout.edtCvv, checkout.spExpirationMonth, checkout.spExpirationYear}) {
            assertLaidOut(field);
        }
        checkout.edtCardNumber.setText(number);
        checkout.edtCardOwner.setText("AYSE YILMAZ");
        checkout.edtCvv.setText("123");
        // The spinners are set by position in their adapters, so these positions must exist in the
        // adapters the fragment builds.
        checkout.spExpirationMonth.setSelection(12);
        checkout.spExpirationYear.setSelection(6);
        // A wait after typing lets any watcher on the fields run before the caller presses pay.
        Host.run(1500);
    }

    static void assertLaidOut(View view) {
        // A view may be attached and VISIBLE yet have zero size or sit in a hidden parent; all
        // three conditions must hold.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Taps the link in the text as LinkMovementMethod does. */
    static void tapLink(TextView text) {
        // The cast fails if the text holds no spans, and spans[0] throws if there is no clickable
        // span, so the view must hold a link.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        spans[0].onClick(text);
    }

    static void acceptAgreements(CheckoutPaymentFragment checkout) {
        // Both agreement boxes are ticked directly, without clicking, so no click handler on the
        // checkboxes runs.
        checkout.cbDistantSalesModalAgreement.setChecked(true);
        checkout.cbDistantSalesAgreement.setChecked(true);
    }

    /** The order as the stand-in recorded it (GET /orders/{id} through the app's own client). */
    static OrderInfo recordedOrder(long id) {
        // Blocks on the first response of the app's order service and returns its data, so it
        // reflects what the backend recorded, not what the screen shows.
        return OrderServiceProvider.getInstance().orderService.getOrderDetail(id).blockingFirst().getData();
    }

    // Looks only at the activity's top-level fragments; child fragments are not searched.
    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        T found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only fragments that are added and not hidden count, and when several match, the last
            // in the manager's list wins.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                found = type.cast(f);
            }
        }
        return found;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty list is returned when there is no dialog or the latest one is no longer
        // showing, so contains checks fail instead of throwing.
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : Host.texts(dialog.getWindow().getDecorView());
    }
}
