/*
 * Moves registration to the OTP step once the server has issued the codes. It takes the claim ids,
 * token, email and timing values from the reply and the phone digits and permission checkbox from
 * the form. These are combined into a CheckoutRequest in REGISTER mode, which is posted on the bus
 * under the OTP page tag. A failed reply shows the server's error detail on the form.
 */
package app.callbacks2;

import app.common.AuthMode;
import app.network2.SuccessHandler;
import app.request.CheckoutRequest;
import app.util.AppUtils;
import app.view.RegisterView;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.fragment.NewRegisterFragment;
import com.fenlerel.presenter.RegisterPresenter;

public final class RegisterOtpCallback implements SuccessHandler {
    public final RegisterPresenter presenter;

        public RegisterOtpCallback(RegisterPresenter registerPresenter) {
        this.presenter = registerPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        RegisterPresenter registerPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            // Only the claim data, email and timings come from the reply; the phone number is read
            // from the form's text watcher.
            EmailOtpResponse emailOtpResponse = (EmailOtpResponse) appResponse.getData();
            RegisterView registerView = registerPresenter.view;
            String phoneNumberClaimId = emailOtpResponse.getPhoneNumberClaimId();
            String emailClaimId = emailOtpResponse.getEmailClaimId();
            String emailClaimToken = emailOtpResponse.getEmailClaimToken();
            String email = emailOtpResponse.getEmail();
            Integer phoneNumberClaimExpireInSeconds = emailOtpResponse.getPhoneNumberClaimExpireInSeconds();
            Integer phoneNumberClaimTryAgainEnableInSeconds = emailOtpResponse.getPhoneNumberClaimTryAgainEnableInSeconds();
            NewRegisterFragment newRegisterFragment = (NewRegisterFragment) registerView;
            // The constructor takes, in order: mode, phone digits, email, permission consent,
            // phone claim id, email claim id, email token, then the expiry and retry-enable
            // seconds.
            CheckoutRequest checkoutRequest = new CheckoutRequest(AuthMode.REGISTER, newRegisterFragment.phoneTextWatcher.getDigits(), email, newRegisterFragment.cbPermissions.isChecked(), phoneNumberClaimId, emailClaimId, emailClaimToken, phoneNumberClaimExpireInSeconds, phoneNumberClaimTryAgainEnableInSeconds);
            checkoutRequest.identityNumber = newRegisterFragment.etName.getText().toString();
            checkoutRequest.birthDate = newRegisterFragment.etLastName.getText().toString();
            // Nothing navigates here directly; the OTP page appears only if a subscriber handles
            // this tag.
            AppUtils.getBus().post("TAG_SHOW_AUTH_OTP_PAGE", checkoutRequest);
        } else {
            RegisterView registerView = registerPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            NewRegisterFragment newRegisterFragment = (NewRegisterFragment) registerView;
            newRegisterFragment.showError(errorDetail);
        }
    }
}
