/*
 * Continues a phone number update once the user update returns. On success, the returned User is
 * stored on the home activity. An OTP for the number is then requested behind a loading dialog,
 * through the checkout service when the channel is CHECKOUT and the phone-change service
 * otherwise. PhoneOtpCallback or PhoneUpdateFailureCallback takes that reply. A failed update
 * shows its error detail, and the holder's fragment must be a PhoneNumberFragment.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.PhoneNumberFragment;

import app.common.VerificationChannel;
import app.network.services.AccountServiceProvider;
import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;
import app.view.PaymentView;

public final class PhoneNumberUpdateSuccessCallback implements SuccessHandler {
    /**
     * The phone number that the OTP is sent to comes from this captured info, not from the User in
     * the reply.
     */
    public final User.BasicInfo basicInfo;
    /**
     * Chooses the OTP service: only CHECKOUT selects the pre-checkout endpoint, and any other
     * value uses the phone-change one.
     */
    public final VerificationChannel checkoutType;
    public final PaymentFragmentHolder presenter;

    public PhoneNumberUpdateSuccessCallback(PaymentFragmentHolder phoneNumberPresenter, User.BasicInfo basicInfo, VerificationChannel verificationChannel) {
        this.presenter = phoneNumberPresenter;
        this.basicInfo = basicInfo;
        this.checkoutType = verificationChannel;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        PaymentFragmentHolder phoneNumberPresenter = this.presenter;
        User.BasicInfo basicInfo = this.basicInfo;
        VerificationChannel checkoutType = this.checkoutType;
        AppResponse appResponse = (AppResponse) o;
        String phoneNumber = basicInfo.getPhoneNumber();
        boolean isCheckout = checkoutType == VerificationChannel.CHECKOUT;
        if (appResponse.getSuccessful()) {
            User user = (User) appResponse.getData();
            ((HomeActivity) ((PhoneNumberFragment) phoneNumberPresenter.fragment).homeActivity).setUser(user);
            PhoneAuthRequest request = new PhoneAuthRequest();
            request.setPhoneNumber(phoneNumber);
            // The OTP for the new number goes through the checkout flow or the phone-change flow
            io.reactivex.Observable otpRequest = isCheckout ? UserServiceProvider.getInstance().userService.sendOtpForBeforeCheckout(request)
                    : AccountServiceProvider.getInstance().accountService.sendOtpForPhoneChange(request);
            // The same holder and number go to PhoneOtpCallback, so the next step updates the same
            // fragment for the same number.
            LoadingManager.getInstance().subscribeWithDialog(otpRequest,
                    new PhoneOtpCallback(phoneNumberPresenter, phoneNumber),
                    new PhoneUpdateFailureCallback(phoneNumberPresenter));
        } else {
            PaymentView paymentView = phoneNumberPresenter.fragment;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) paymentView).showError(errorDetail);
        }
    }
}
