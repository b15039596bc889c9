/*
 * Runs the second step of checkout. It receives the user profile, and if the profile is complete
 * it submits a checkout creation request built from the address, note and delivery flags captured
 * at construction. An incomplete profile sends the user to the phone number screen, and a failed
 * profile response shows the server's error detail. The creation result goes to
 * CheckoutCreateCallback with the same presenter and user, and a creation failure hides the
 * loading dialog through CartHideLoadingErrorCallback.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.checkout.CheckoutCreateRequest;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.CartFragment;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;
import app.network.services.CheckoutServiceProvider;

public final class CheckoutResponseCallback implements SuccessHandler
{
    public final CartPresenter presenter;
    /**
     * Address for the order, kept as a boxed Long and handed to setAddressId as is, so a null here
     * reaches the request.
     */
    public final Long addressId;
    public final String note;
    public final boolean ringDoorbell;
    public final boolean contactless;
    
    public CheckoutResponseCallback(CartPresenter presenter, Long addressId, String note, boolean ringDoorbell, boolean contactless)
    {
        this.presenter = presenter;
        this.addressId = addressId;
        this.note = note;
        this.ringDoorbell = ringDoorbell;
        this.contactless = contactless;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            User data = (User)response.getData();
            // Checkout needs a full name and a verified phone number.
            if (!TextUtils.isEmpty(data.getFirstName()) && !TextUtils.isEmpty(data.getLastName())
                && data.getPhoneNumberVerified())
            {
                CheckoutCreateRequest request = new CheckoutCreateRequest();
                request.setAddressId(addressId);
                request.setNote(note);
                request.setRingDoorbell(ringDoorbell);
                request.setContactless(contactless);
                // Subscribed without a dialog, so this call opens no loading dialog of its own.
                LoadingManager.getInstance().subscribeWithoutDialog(
                    CheckoutServiceProvider.getInstance().checkoutService.createCheckout(request),
                    new CheckoutCreateCallback(presenter, data),
                    new CartHideLoadingErrorCallback(presenter));
            }
            else
            {
                ((CartFragment)presenter.view).showPhoneNumberScreen(data);
            }
        }
        else
        {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment)presenter.view).showError(errorDetail);
        }
    }
}
