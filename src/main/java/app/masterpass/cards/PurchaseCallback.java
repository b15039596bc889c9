/*
 * Turns the Masterpass SDK's purchase outcome into callbacks posted on the manager's main handler.
 * Service and internal errors go to MasterPassManager.postFailure with the SDK's description;
 * success stores the returned token on the manager; a verify-user reply picks the 3D hint or the
 * failure callback.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.PurchaseResult;
import cardtek.masterpass.util.MasterPassInfo;

public class PurchaseCallback implements PurchaseListener {
    public final MasterPassManager host;
    public final Runnable successCallback;
    public final String resultUrl;
    public final Runnable hint3DCallback;
    public final Runnable failureCallback;
    public final Runnable errorCallback;

    public PurchaseCallback(
            MasterPassManager host,
            Runnable successCallback, String resultUrl,
            Runnable hint3DCallback, Runnable failureCallback,
            Runnable errorCallback
    ) {
        this.host = host;
        this.successCallback = successCallback;
        this.resultUrl = resultUrl;
        this.hint3DCallback = hint3DCallback;
        this.failureCallback = failureCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onServiceError(ServiceError error) {
        MasterPassManager.postFailure(host, errorCallback, error.getResponseDesc());
    }

    @Override
    public void onSuccess(PurchaseResult purchase) {
        host.token = purchase.getToken();
        // Loading is hidden before successCallback runs, since both are queued in order on the
        // same handler.
        host.mainHandler.post(host::hideLoading);
        host.mainHandler.post(successCallback);
    }

    @Override
    public void onVerifyUser(ServiceResult reason) {
        // Only response code 5010 takes the 3D path, which first stores resultUrl as the SDK's 3D
        // result address; any other code runs failureCallback. Loading is hidden after either.
        if (reason.getResponseCode().equals("5010")) {
            MasterPassInfo.setResultUrl3D(resultUrl);
            host.mainHandler.post(hint3DCallback);
        } else {
            host.mainHandler.post(failureCallback);
        }
        host.mainHandler.post(host::hideLoading);
    }

    @Override
    public void onInternalError(cardtek.masterpass.response.InternalError error) {
        MasterPassManager.postFailure(host, errorCallback, error.getErrorDesc());
    }
}
