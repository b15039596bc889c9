/*
 * Handles the Masterpass SDK's 3D validation outcome. Every outcome except verify-user first posts
 * successCallback on the manager's main handler; errors then go to MasterPassManager.postFailure
 * with the SDK's description, and success starts polling the order result.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.ValidateTransaction3DListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.ValidateTransaction3DResult;

import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.SchedulerViewBinding;
import app.callbacks2.OrderResponseCallback;
import app.listeners.CheckoutDialogListener;
import app.listeners.MasterpassThreeDDialog;
import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;

public class ValidateTransaction3DCallback implements ValidateTransaction3DListener {
    public final MasterPassManager host;
    public final Runnable successCallback;
    public final MasterpassThreeDDialog.ResultCallback callback;
    public final Runnable errorCallback;

    public ValidateTransaction3DCallback(MasterPassManager host, Runnable successCallback, MasterpassThreeDDialog.ResultCallback callback, Runnable errorCallback) {
        this.host = host;
        this.successCallback = successCallback;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        // successCallback is posted before postFailure is called.
        host.mainHandler.post(successCallback);
        MasterPassManager.postFailure(host, errorCallback, serviceError.getResponseDesc());
    }

    @Override
    public void onSuccess(ValidateTransaction3DResult transactionResult) {
        host.mainHandler.post(successCallback);
        // The result callback must be a CheckoutDialogListener; its fragment supplies the
        // presenter that both polling callbacks report to, and its cartLineId, which is sent as
        // the order id.
        CheckoutPaymentFragment fragment = ((CheckoutDialogListener) callback).fragment;
        SchedulerViewBinding presenter = fragment.presenter;
        Long orderId = fragment.cartLineId;
        // Poll the order result once the 3D validation has passed
        LoadingManager.getInstance().subscribeWithDialog(
                CheckoutServiceProvider.getInstance().checkoutService.getByPollingWithOrderId(orderId),
                new OrderResponseCallback(presenter),
                new CheckoutErrorCallback(presenter));
    }

    /**
     * A verify-user reply posts no callback and leaves the loading state untouched.
     */
    @Override
    public void onVerifyUser(ServiceResult reason) {

    }

    @Override
    public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
        host.mainHandler.post(successCallback);
        MasterPassManager.postFailure(host, errorCallback, internalError.getErrorDesc());
    }
}
