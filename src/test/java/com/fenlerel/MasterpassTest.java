package com.fenlerel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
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
        walletElsewhere(AYSE, "5555555555554444", "Eski Kart");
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
        addCard(methods, "Maaş Kartım", "4111 1111 1111 1112");
        assertTrue(dialogTexts().contains(methods.getString(R.string.invalid_credit_card_number_warning)));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shown(MasterpassOtpFragment.class));
        // a good one is saved once the SMS code is entered
        addCard(methods, "Maaş Kartım", "4111 1111 1111 1111");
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
     * A Masterpass account for the phone with one card, opened through the SDK by another shop
     * (another client id), so it exists but is not linked to this app.
     */
    static void walletElsewhere(String phone, String cardNumber, String cardName) {
        Context app = RuntimeEnvironment.getApplication();
        String ours = MasterPassInfo.getClientID();
        MasterPassInfo.setClientID("ANOTHER_SHOP");
        MasterPassServices services = new MasterPassServices(app, "90" + phone);
        MasterPassEditText number = new MasterPassEditText(app);
        number.setText(cardNumber);
        MasterPassEditText cvv = new MasterPassEditText(app);
        cvv.setId(R.id.et_cvv_number);
        cvv.setText("123");
        CheckBox agreed = new CheckBox(app);
        agreed.setChecked(true);
        services.registerCard("ANOTHER_SHOP", number, 12, 2030, cardName, "1", "AYSE YILMAZ", cvv, agreed, new RegisterCardListener() {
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
