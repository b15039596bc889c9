/*
 * Handles the result of validating a transaction. Success stores the returned token on the shared
 * manager and posts successAction, and onVerifyUser picks one of two actions by response code.
 * Errors go through MasterPassManager.postFailure. On the non-error paths, the chosen action is
 * posted before hideLoading.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.ValidateTransactionResult;

public class ValidateTransactionCallback implements ValidateTransactionListener {

    public final MasterPassManager manager;
    public final Runnable successAction;
    public final Runnable userVerifiedAction;
    public final Runnable otherVerifyAction;
    public final Runnable errorAction;

    /**
     * The first argument, though named mainHandler, is the manager whose handler and token field
     * are used.
     */
    public ValidateTransactionCallback(MasterPassManager mainHandler, Runnable successAction, Runnable userVerifiedAction, Runnable otherVerifyAction, Runnable errorAction) {
        this.manager = mainHandler;
        this.successAction = successAction;
        this.userVerifiedAction = userVerifiedAction;
        this.otherVerifyAction = otherVerifyAction;
        this.errorAction = errorAction;
    }

    @Override
    public void onVerifyUser(ServiceResult validateTransactionResult) {
        // Only the exact code "5001" selects userVerifiedAction; any other code selects
        // otherVerifyAction.
        boolean isUserVerified = validateTransactionResult.getResponseCode().equals("5001");

        manager.mainHandler.post(isUserVerified ?
                userVerifiedAction :
                otherVerifyAction);

        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onSuccess(ValidateTransactionResult validateTransactionResult) {
        // The token is stored before the post, so successAction can read it when it runs on the
        // main thread.
        manager.token = validateTransactionResult.getToken();
        manager.mainHandler.post(successAction);
        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        MasterPassManager.postFailure(manager, errorAction, serviceError.getResponseDesc());
    }

    @Override
    public void onInternalError(InternalError internalError) {
        MasterPassManager.postFailure(manager, errorAction, internalError.getErrorDesc());
    }
}
