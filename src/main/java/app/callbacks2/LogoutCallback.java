/*
 * Finishes a logout from the profile screen whatever the response says; the success flag is only
 * logged. It clears the selected address and the cart amount text and records a logout analytics
 * event. It then restarts the home activity in a fresh task that carries the current location.
 */
package app.callbacks2;

import android.content.Intent;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.presenter.ProfilePresenter;

import app.analytics.AnalyticsTracker;
import app.analytics.events.CartManager;
import app.analytics.events.LogoutEvent;
import app.logging.ErrorLogger;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class LogoutCallback implements SuccessHandler {
    public final ProfilePresenter presenter;

    public LogoutCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        ProfilePresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        ErrorLogger.logMessage("" + response.getSuccessful());
        ProfileFragment fragment = (ProfileFragment) presenter.view;
        // Exceptions in the steps below are caught and logged rather than passed on.
        try {
            AppUtils.selectedAddress = null;
            Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The current location is read from the old activity before it is finished, so the new
            // activity can start from it.
            intent.putExtra("currentLocation", ((HomeActivity) fragment.homeActivity).currentLatLng);
            ((HomeActivity) fragment.homeActivity).cartAmountText = "";
            CartManager cartManager = BaseApplication.getUserSession();
            AnalyticsTracker tracker = cartManager.session;
            cartManager.subscribe(io.reactivex.Completable.fromAction(new LogoutEvent(tracker)));
            fragment.getActivity().finish();
            fragment.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
