/*
 * Relays the outcome of an updateUser call. onVerifyUser posts successAction and then hideLoading
 * to the main thread, and errors go through MasterPassManager.postFailure. GetCardsCallback uses
 * it after service code "1078", passing its fallback action as successAction.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.UpdateUserListerner;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;

public class UpdateUserCallback implements UpdateUserListerner {

    public final MasterPassManager manager;
    public final Runnable successAction;
    public final Runnable errorAction;

    public UpdateUserCallback(MasterPassManager manager, Runnable successAction, Runnable errorAction) {
        this.manager = manager;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    @Override
    public void onVerifyUser(ServiceResult updateUserResult) {
        manager.mainHandler.post(successAction);
        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        // postFailure skips errorAction when it is null and still posts the response description
        // as an error message.
        MasterPassManager.postFailure(manager, errorAction, serviceError.getResponseDesc());
    }

    @Override
    public void onInternalError(InternalError internalError) {
        MasterPassManager.postFailure(manager, errorAction, internalError.getErrorDesc());
    }
}
