/*
 * Updates the checkout screen's remaining-time display from an ETA reply. For a queued order, the
 * queue ETA is shown in the fragment's own views and showRemainingTime is skipped. A non-queued
 * success passes the string ETA to showRemainingTime, and a failed reply passes null to it.
 */
package app.callbacks2;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.EtaResponse;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.network2.SuccessHandler;
import app.view.CheckoutView;

public final class CheckoutEtaCallback implements SuccessHandler {
    public final SchedulerViewBinding presenter;

    public CheckoutEtaCallback(SchedulerViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        SchedulerViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) o;

        String eta = null;
        CheckoutView view = null;
        if (response.getSuccessful()) {
            EtaResponse eresp = (EtaResponse) response.getData();
            if (eresp.getQueued()) {
                String queue = eresp.getQueueEta();

                CheckoutPaymentFragment frag = (CheckoutPaymentFragment)presenter.view;
                frag.successMessage = queue;
                // INVISIBLE hides the container but keeps its layout space. successMessage has
                // already been set to null here.
                if (queue == null) {
                    frag.clCheckoutRemaningTime.setVisibility(View.INVISIBLE);
                    return;
                }
                // The queue ETA fills the format argument of remaining_time_text.
                frag.tvRemainingTime.setText(frag.getString(R.string.remaining_time_text, queue));
                return;
            }
            eta = eresp.getStringEta();
            view = presenter.view;
        } else {
            view = presenter.view;
        }
        CheckoutPaymentFragment frag = (CheckoutPaymentFragment)view;
        frag.showRemainingTime(eta);
    }
}
