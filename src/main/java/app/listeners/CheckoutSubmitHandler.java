/*
 * Handles the checkout pay button by reading which payment radio button is checked, validating
 * that method's inputs and building the matching request. The request goes out through
 * LoadingManager, and the handler then records checkout step 3. Credit card, Masterpass and
 * Garanti Pay each use their own request type, service call and success callback, and all of them
 * share a CheckoutErrorCallback on the fragment's presenter. A branch that fails validation or the
 * agreement check returns without sending or tracking anything.
 */
package app.listeners;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.request.checkout.CreditCardPaymentRequest;
import com.fenlerel.data.model.request.checkout.GarantiPayBKMPaymentRequest;
import com.fenlerel.data.model.request.checkout.PaymentTokenRequest;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.checkout.BalanceType;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.CheckoutPaymentCallback;
import app.callbacks2.GarantiPayCallback;
import app.callbacks2.MasterpassPurchaseTokenCallback;
import app.callbacks2.SchedulerViewBinding;
import app.masterpass.cards.DebouncedClickListener;
import app.network.services.CheckoutServiceProvider;
import app.network2.LoadingManager;
import app.util.AppUtils;

import java.util.regex.Pattern;

public class CheckoutSubmitHandler extends DebouncedClickListener
{

    /**
     * The checkout fragment whose views, selected card, cart line id, cart info and presenter
     * supply every request field.
     */
    public final CheckoutPaymentFragment fragment;

    public CheckoutSubmitHandler(final CheckoutPaymentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v)
    {
        // balanceName stays null on every path, so each request is sent with a null balance name.
        String balanceName = null;
        // A NONE balance type is sent as null; any other value is sent as its enum name.
        String balanceType = fragment.balanceType == BalanceType.NONE ? null : fragment.balanceType.name();

        /**
         * Login olan kullanıcımızın, ödemede seçmiş olduğu ödeme yöntemi
         */
        final PaymentType paymentType;
        // The radio buttons are tested in a fixed order: credit card, then Masterpass, then
        // Garanti Pay. The first checked one decides the branch.
        if (fragment.rbCreditCard.isChecked())
        {
            paymentType = PaymentType.CREDIT_CARD;
            String cardNumber = fragment.edtCardNumber.getText().toString();
            String cardOwner = fragment.edtCardOwner.getText().toString();
            String cvv2 = fragment.edtCvv.getText().toString();
            boolean globalValidation = true;
            // A card number passes with exactly 16 characters, or with 15 digits starting 34 or
            // 37; "371234567890123" passes, while a 15-digit number starting with 4 fails. The
            // owner then needs at least 4 characters and the CVV at least 3, and position 0 of
            // either expiry spinner counts as not chosen. Because the checks are chained with
            // else-if, only the first failure shows its alert.
            if (!((cardNumber.length() == 16) || (Pattern.matches("^3[47][0-9]+", cardNumber) && (cardNumber.length() == 15))))
            {
                AppUtils.showAlertResource(fragment.getContext(), R.string.enter_credit_card_number_warning);
                globalValidation = false;
            }
            else if (cardOwner.length() < 4)
            {
                AppUtils.showAlertResource(fragment.getContext(), R.string.enter_credit_card_owner_name_warning);
                globalValidation = false;
            }
            else if (cvv2.length() < 3)
            {
                AppUtils.showAlertResource(fragment.getContext(), R.string.enter_credit_card_cvv_number_warning);
                globalValidation = false;
            }
            else if (fragment.spExpirationMonth.getSelectedItemPosition() == 0
                    || fragment.spExpirationYear.getSelectedItemPosition() == 0)
            {
                AppUtils.showAlertResource(fragment.getContext(), R.string.pick_credit_card_expiration_date_warning);
                globalValidation = false;
            }

            // checkAgreementsAccepted runs only when the fields are valid, because && stops at a
            // false globalValidation.
            if (globalValidation && fragment.checkAgreementsAccepted()) {

                String creditCardNumber = fragment.edtCardNumber.getText().toString();
                String creditCardOwner = fragment.edtCardOwner.getText().toString();
                String creditCardCvv = fragment.edtCvv.getText().toString();

                // The month spinner's position itself is sent as the month number, so position 3
                // sends 3.
                Integer creditCardExpirationMonth = fragment.spExpirationMonth.getSelectedItemPosition();
                // The year is the selected item text minus 2000, so "2027" becomes 27. The 0
                // branch cannot be taken here, since position 0 already failed validation.
                Integer creditCardExpirationYear = fragment.spExpirationYear.getSelectedItemPosition() == 0
                        ? 0 : Integer.valueOf((String) fragment.spExpirationYear.getSelectedItem()) - 2000;

                Boolean secure = fragment.cbThreeDSecure.isChecked();
                SchedulerViewBinding presenter = fragment.presenter;
                CreditCardPaymentRequest request = new CreditCardPaymentRequest();
                request.setCardHolderName(creditCardOwner);
                request.setCardNumber(creditCardNumber);
                request.setCvv2(creditCardCvv);
                request.setExpireMonth(creditCardExpirationMonth);
                request.setExpireYear(creditCardExpirationYear);
                request.setPaymentType(paymentType.name());
                request.setSecure(secure);
                request.setBagSelected(fragment.bagSelected);
                request.setBalanceName(balanceName);
                request.setBalanceType(balanceType);
                request.setBalanceValue(fragment.appliedCouponIdentifier);
                // The request is sent with the fragment's cart line id. Success goes to
                // CheckoutPaymentCallback and failure to CheckoutErrorCallback, both bound to the
                // same presenter.
                LoadingManager.getInstance().subscribeWithDialog(
                        CheckoutServiceProvider.getInstance().checkoutService.payWithCreditCard(fragment.cartLineId, request),
                        new CheckoutPaymentCallback(presenter), new CheckoutErrorCallback(presenter));
            } else {
                return;
            }

        }
        else if (fragment.rbMasterpassCard.isChecked())
        {
            paymentType = PaymentType.MASTERPASS;
            if (fragment.checkAgreementsAccepted()) {
                // The selected card's masked PAN is sent as the card number, so
                // fragment.masterpassCard must be non-null in this branch or getMaskedPan throws.
                String masterPassCardNumber = fragment.masterpassCard.getMaskedPan();
                SchedulerViewBinding presenter = fragment.presenter;
                PaymentTokenRequest request = new PaymentTokenRequest();
                request.setPaymentType(paymentType.name());
                request.setBalanceName(balanceName);
                request.setBalanceType(balanceType);
                request.setBalanceValue(fragment.appliedCouponIdentifier);
                request.setCardNumber(masterPassCardNumber);
                request.setBagSelected(fragment.bagSelected);
                // For Masterpass, a successful token response goes to
                // MasterpassPurchaseTokenCallback rather than the credit card payment callback.
                LoadingManager.getInstance().subscribeWithDialog(
                        CheckoutServiceProvider.getInstance().checkoutService.getMasterpassToken(fragment.cartLineId, request),
                        new MasterpassPurchaseTokenCallback(presenter), new CheckoutErrorCallback(presenter));
            } else {
                return;
            }

        }
        else if (fragment.rbGarantiPay.isChecked())
        {
            // Like the other branches, Garanti Pay returns before logging when agreements are
            // not accepted.
            if (!fragment.checkAgreementsAccepted()) {
                return;
            }
            paymentType = PaymentType.GARANTI_PAY;
            /**
             * Garantiye gidildiğinde background'da bir servis çalışacak.
             */
            SchedulerViewBinding presenter = fragment.presenter;
            // Garanti Pay sends no card data, only the payment type, the balance fields and the
            // bag choice.
            GarantiPayBKMPaymentRequest request = new GarantiPayBKMPaymentRequest();
            request.setPaymentType(paymentType.name());
            request.setBalanceName(balanceName);
            request.setBalanceType(balanceType);
            request.setBalanceValue(fragment.appliedCouponIdentifier);
            request.setBagSelected(fragment.bagSelected);
            LoadingManager.getInstance().subscribeWithDialog(
                    CheckoutServiceProvider.getInstance().checkoutService.payWithGarantiPay(fragment.cartLineId, request),
                    new GarantiPayCallback(presenter), new CheckoutErrorCallback(presenter));

        }
        else
        {
            // With no payment method checked, an alert is shown and nothing is sent or tracked.
            AppUtils.showAlert(fragment.getContext(), "L\u00fctfen bir \u00f6deme y\u00f6ntemi se\u00e7iniz.");
            return;
        }
        // Only a branch that sent a payment request reaches this line.
        BaseApplication.getUserSession().trackCheckoutStep(3, fragment.cartLineId, paymentType.getValue(), fragment.cartInfo);
    }
}
