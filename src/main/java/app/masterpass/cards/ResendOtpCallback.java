package app.masterpass.cards;

import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.ResendOtpResult;

/**
 * Both failure kinds go through postFailure with the SDK's description. Success posts
 * successCallback on the main thread, then hides the loading shown for the request.
 */
public class ResendOtpCallback implements ResendOtpListener {
    public final MasterPassManager host;
    public final Runnable successCallback;
    public final Runnable errorCallback;

    public ResendOtpCallback(MasterPassManager host, Runnable successCallback, Runnable callback) {
        this.host = host;
        this.successCallback = successCallback;
        this.errorCallback = callback;
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        MasterPassManager.postFailure(host, errorCallback, serviceError.getResponseDesc());
    }

    @Override
    public void onSuccess(ResendOtpResult resendOtpResult) {
        host.mainHandler.post(successCallback);
        host.mainHandler.post(host::hideLoading);
    }

    @Override
    public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
        MasterPassManager.postFailure(host, errorCallback, internalError.getErrorDesc());
    }
}
