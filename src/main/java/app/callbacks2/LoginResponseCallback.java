/*
 * Handles a response that carries an OtpResponse. Success opens an alert dialog on the
 * CannotLoginFragment, stores it in the fragment's alertDialog field and gives it a
 * CannotLoginDialogListener for that fragment. Failure shows the error detail, or the error code
 * when there is no detail.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.fragment.CannotLoginFragment;
import app.listeners.CannotLoginDialogListener;
import app.network2.SuccessHandler;

public final class LoginResponseCallback implements SuccessHandler
{
    public final ShoppingPresenter presenter;
    
    public LoginResponseCallback(ShoppingPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            OtpResponse data = (OtpResponse)response.getData();
            data.getClaimId();
            // The view is cast to CannotLoginFragment here but only to BaseFragment in the failure
            // branch.
            CannotLoginFragment fragment = (CannotLoginFragment)presenter.view;
            CustomAlertDialog dialog = new CustomAlertDialog(fragment.getContext(), "E-Postan\u0131 Kontrol Et",
                "E-Posta adresine do\u011frulama e-postas\u0131n\u0131 g\u00f6nderdik.", "Tazeli'ye D\u00f6n");
            fragment.alertDialog = dialog;
            dialog.listener = new CannotLoginDialogListener(fragment);
            dialog.show();
        }
        else
        {
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment)presenter.view).showError(message);
        }
    }
}
