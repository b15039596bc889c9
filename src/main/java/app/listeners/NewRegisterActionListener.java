/*
 * Routes taps on agreement links in the registration form to the matching agreement request. Each
 * request runs under a loading dialog. Success goes to a callback for that agreement, and failure
 * goes to a shared register error callback, both bound to the fragment's register presenter. After
 * every tap the keyboard is hidden.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.NewRegisterFragment;

import app.callbacks2.CommercialConsentCallback;
import app.callbacks2.ExplicitConsentCallback;
import app.callbacks2.MembershipContractCallback;
import app.callbacks2.RegisterErrorCallback;
import app.callbacks2.RegisterPrivacyCallback;
import app.network.services.AgreementServiceProvider;
import app.network2.LoadingManager;
import app.util.AppUtils;
import app.util2.OnSpanClickListener;

public final class NewRegisterActionListener implements OnSpanClickListener {
    public final NewRegisterFragment fragment;

    public NewRegisterActionListener(@NonNull NewRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(int id, int position) {
        // Ids other than the three link ids send no request but still reach the keyboard hiding
        // below.
        switch (id) {
            case R.id.tv_agreement:
                LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getPersonalInfoAgreement(),
                        new ExplicitConsentCallback(fragment.registerPresenter), new RegisterErrorCallback(fragment.registerPresenter));
                break;
            case R.id.tv_membership:
                // The membership text holds two links told apart by position. Position 0 loads the
                // membership agreement and 1 loads the privacy agreement. Any other position sends
                // nothing.
                if (position == 0)
                    LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getMemberShipAgreement(),
                            new MembershipContractCallback(fragment.registerPresenter), new RegisterErrorCallback(fragment.registerPresenter));
                else if (position == 1)
                    LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getPrivacyAgreement(),
                            new RegisterPrivacyCallback(fragment.registerPresenter), new RegisterErrorCallback(fragment.registerPresenter));
                break;
            case R.id.tv_permissions:
                LoadingManager.getInstance().subscribeWithDialog(AgreementServiceProvider.getInstance().agreementService.getContactInfoAgreement(),
                        new CommercialConsentCallback(fragment.registerPresenter), new RegisterErrorCallback(fragment.registerPresenter));
        }

        // This runs after the switch for every id. The fragment's context must be a HomeActivity
        // for the cast to succeed.
        AppUtils.hideKeyboard(((HomeActivity) fragment.getContext()));
    }
}
