package com.fenlerel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.AppFlags;
import app.masterpass.cards.MasterPassManager;
import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 17: the Masterpass wallet (J35), its SMS code screen (J36) and paying with a stored card
 * (J20), for a signed-in user, against the backend and the Masterpass SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterpassTest {

    static final String AYSE = "5321112233";

    HomeActivity home;

    @Before
    public void signedIn() throws Exception {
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
    public void j35_paymentMethods() throws Exception {
        // Ayşe's Masterpass account was opened at another shop: it has to be linked here first
        wallet(AYSE, "ANOTHER_SHOP", "Eski Kart", "5555555555554444");
        PaymentMethodsFragment methods = openPaymentMethods();
        assertEquals(View.VISIBLE, methods.linkCardLayout.getVisibility());
        methods.linkCardLayout.performClick();
        Host.run(1000);
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        assertEquals(View.GONE, methods.linkCardLayout.getVisibility());
        assertEquals(View.VISIBLE, methods.scrollView.getVisibility());
        assertEquals(1, methods.rvCards.getAdapter().getItemCount());
        // a number that fails the check digit is refused by the form
        addCard(methods, "Maaş Kartım", "4111111111111112");
        assertTrue(dialogTexts().contains(methods.getString(R.string.invalid_credit_card_number_warning)));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shown(MasterpassOtpFragment.class));
        // a good one is saved once the SMS code is entered
        addCard(methods, "Maaş Kartım", "4111111111111111");
        enterCode(shown(MasterpassOtpFragment.class), MasterPassServices.lastOtp);
        assertEquals(View.GONE, methods.addCardCoordinator.getVisibility());
        System.out.println(Host.texts(methods.getView()));
        assertEquals(2, methods.rvCards.getAdapter().getItemCount());
        // the old card is deleted after its confirmation
        View old = methods.rvCards.getChildAt(0);
        assertTrue(Host.texts(old).contains("Eski Kart"));
        old.findViewById(R.id.tv_remove).performClick();
        Host.run(500);
        System.out.println(dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.run(2000);
        System.out.println(Host.texts(methods.getView()));
        assertEquals(1, methods.rvCards.getAdapter().getItemCount());
    }

    @Test
    public void j36_theSmsCodeScreen() throws Exception {
        wallet(AYSE, "ANOTHER_SHOP", "Eski Kart", "5555555555554444");
        PaymentMethodsFragment methods = openPaymentMethods();
        methods.linkCardLayout.performClick();
        Host.run(1000);
        MasterpassOtpFragment otp = shown(MasterpassOtpFragment.class);
        assertEquals(otp.getString(R.string.masterpass_otp_link_title), otp.tvTitle.getText().toString());
        String first = MasterPassServices.lastOtp;
        // a wrong code is refused and the screen stays
        otp.etCode.requestFocus();
        enterCode(otp, first.equals("111111") ? "222222" : "111111");
        System.out.println(dialogTexts());
        assertTrue(dialogTexts().contains("Doğrulama kodu hatalı"));
        assertEquals(View.VISIBLE, otp.tvCodeError.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull(shown(MasterpassOtpFragment.class));
        // a new code once the countdown ends; the first one no longer counts
        assertEquals(View.GONE, otp.tvRequestCode.getVisibility());
        Host.run(AppFlags.retryCount * 60 * 1000L);
        assertEquals(View.VISIBLE, otp.tvRequestCode.getVisibility());
        otp.tvRequestCode.performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, otp.tvCounter.getVisibility());
        System.out.println("loading " + MasterPassManager.getInstance(home).loadingDialog.isShowing());
        enterCode(otp, first);
        System.out.println(dialogTexts());
        ShadowDialog.getLatestDialog().dismiss();
        enterCode(otp, MasterPassServices.lastOtp);
        assertNull(shown(MasterpassOtpFragment.class));
        System.out.println("loading " + MasterPassManager.getInstance(home).loadingDialog.isShowing());
        assertEquals(View.VISIBLE, methods.scrollView.getVisibility());
    }

    @Test
    public void j20_payWithAStoredCard() throws Exception {
        wallet(AYSE, MasterPassInfo.getClientID(), "Maaş Kartım", "4111111111111111", "Market Kartım", "5555555555554444");
        Host.putInCart(1010L, 1);
        home.findViewById(R.id.action_cart).performClick();
        Host.run(2000);
        shown(CartFragment.class).clBottomButton.performClick();
        Host.run(3000);
        CheckoutPaymentFragment checkout = shown(CheckoutPaymentFragment.class);
        System.out.println(Host.texts(checkout.getView()));
        assertTrue(checkout.rbMasterpassCard.isChecked());
        assertEquals("Maaş Kartım", checkout.tvMasterpassCardName.getText().toString());
        // the other card is chosen on the payment methods screen
        checkout.getView().findViewById(R.id.btn_change_masterpass_card).performClick();
        Host.run(2000);
        PaymentMethodsFragment methods = shown(PaymentMethodsFragment.class);
        System.out.println(Host.texts(methods.getView()));
        methods.rvCards.getChildAt(1).performClick();
        Host.run(2000);
        assertNull(shown(PaymentMethodsFragment.class));
        assertEquals("Market Kartım", checkout.tvMasterpassCardName.getText().toString());
        checkout.cbDistantSalesModalAgreement.setChecked(true);
        checkout.cbDistantSalesAgreement.setChecked(true);
        checkout.btnPayNow.performClick();
        Host.run(3000);
        System.out.println(dialogTexts());
        System.out.println("3D " + checkout.checkoutState + " " + ShadowDialog.getShownDialogs());
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println(d + " " + d.isShowing() + " " + Host.texts(d.getWindow().getDecorView()));
        MasterpassOtpFragment otp = shown(MasterpassOtpFragment.class);
        assertNotNull(otp);
        enterCode(otp, MasterPassServices.lastOtp);
        Host.run(2000);
        System.out.println(dialogTexts());
        CheckoutSuccessFragment success = shown(CheckoutSuccessFragment.class);
        assertNotNull(success);
        System.out.println(Host.texts(success.getView()));
    }

    // ---------------------------------------------------------------- helpers

    PaymentMethodsFragment openPaymentMethods() {
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        home.profileFragment.getView().findViewById(R.id.tv_payment_methods).performClick();
        Host.run(2000);
        return shown(PaymentMethodsFragment.class);
    }

    void addCard(PaymentMethodsFragment methods, String name, String number) {
        methods.btnAddNewCard.performClick();
        Host.run(1000);
        methods.edtCardName.setText(name);
        methods.edtCardOwner.setText("AYSE YILMAZ");
        methods.edtCardNumber.setText(number);
        methods.edtCvv.setText("123");
        methods.spExpirationMonth.setSelection(12);
        methods.spExpirationYear.setSelection(6);
        methods.cbMasterpassAgreement.setChecked(true);
        methods.getView().findViewById(R.id.btn_add_card).performClick();
        Host.run(2000);
    }

    void enterCode(MasterpassOtpFragment otp, String code) {
        otp.etCode.setText(code);
        otp.getView().findViewById(R.id.btn_confirm).performClick();
        Host.run(2000);
    }

    <T extends Fragment> T shown(Class<T> type) {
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
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : Host.texts(dialog.getWindow().getDecorView());
    }

    /**
     * A Masterpass account for the phone with the given cards (name, number, ...), opened through
     * the SDK by the client with the given id: another shop's id leaves it not linked to this app.
     */
    static void wallet(String phone, String clientId, String... cards) {
        Context app = RuntimeEnvironment.getApplication();
        String ours = MasterPassInfo.getClientID();
        MasterPassInfo.setClientID(clientId);
        MasterPassServices services = new MasterPassServices(app, "90" + phone);
        for (int i = 0; i < cards.length; i += 2) {
            MasterPassEditText number = new MasterPassEditText(app);
            number.setText(cards[i + 1]);
            MasterPassEditText cvv = new MasterPassEditText(app);
            cvv.setId(R.id.et_cvv_number);
            cvv.setText("123");
            CheckBox agreed = new CheckBox(app);
            agreed.setChecked(true);
            services.registerCard(clientId, number, 12, 2030, cards[i], "1", "AYSE YILMAZ", cvv, agreed, new RegisterCardListener() {
                public void onSuccess(RegisterCardResult result) {
                }

                public void onVerifyUser(ServiceResult result) {
                }

                public void onServiceError(ServiceError error) {
                    throw new AssertionError(error.getResponseDesc());
                }

                public void onInternalError(InternalError error) {
                }
            });
            Host.run(100);
            MasterPassEditText code = new MasterPassEditText(app);
            code.setText(MasterPassServices.lastOtp);
            services.validateTransaction(code, "1", new ValidateTransactionListener() {
                public void onSuccess(ValidateTransactionResult result) {
                }

                public void onVerifyUser(ServiceResult result) {
                }

                public void onServiceError(ServiceError error) {
                    throw new AssertionError(error.getResponseDesc());
                }

                public void onInternalError(InternalError error) {
                }
            });
            Host.run(100);
        }
        MasterPassInfo.setClientID(ours);
    }

    /** The SDK stand-in keeps its wallets for the process: each test starts with none. */
    static void forgetWallets() throws Exception {
        for (String name : new String[]{"accounts", "pendings"}) {
            Field field = MasterPassServices.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
