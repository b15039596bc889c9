/*
 * Handles a payment-start response on CheckoutPaymentFragment. On success it takes the first
 * payment response item and launches the activity named by that item's package and class. The
 * item's gpid, merchant id and terminal id go along as extras. On failure it shows an error
 * through BaseFragment.
 */
package app.callbacks2;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.network2.SuccessHandler;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.checkout.GarantiPayPaymentResponse;
import com.fenlerel.data.model.response.checkout.GarantiPayPaymentResponseItem;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class GarantiPayCallback implements SuccessHandler {

    public final SchedulerViewBinding presenter;

    public GarantiPayCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        // On failure a null or empty detail falls back to the general error.
        if (response.getSuccessful()) {
            // Only item 0 of getPaymentResponses is used. An empty list throws
            // IndexOutOfBoundsException here.
            GarantiPayPaymentResponseItem garanti = (GarantiPayPaymentResponseItem)
                    ((GarantiPayPaymentResponse) response.getData()).getPaymentResponses().get(0);
            Fragment fragment = (CheckoutPaymentFragment) presenter.view;
            // Launch the activity named in the response with the payment data
            Intent intent = new Intent("android.intent.action.MAIN");
            // The component is explicit, so if no activity with that package and class is
            // installed, startActivity throws ActivityNotFoundException.
            intent.setComponent(new ComponentName(garanti.getAndroidPackageName(), garanti.getAndroidClassName()));
            Bundle bundle = new Bundle();
            bundle.putString("garantiPayId", garanti.getGpid());
            bundle.putString("merchantId", garanti.getMerchantId());
            bundle.putString("terminalId", garanti.getTerminalId());
            intent.putExtras(bundle);
            intent.addCategory("android.intent.category.LAUNCHER");
            // NEW_TASK lets the target run in its own task. CLEAR_TOP reuses a running instance of
            // it by finishing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        } else if (response.getErrorDetail() == null || response.getErrorDetail().isEmpty()) {
            ((BaseFragment) presenter.view).showGeneralError();
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
