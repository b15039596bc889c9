/*
 * Relays the outcome of linking a card to the client. onVerifyUser posts successAction and then
 * hideLoading on the main thread. Service and internal errors go through
 * MasterPassManager.postFailure with the matching description.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;

public class LinkCardCallback implements LinkCardToClientListener {

    public final MasterPassManager manager;
    public final Runnable successAction;
    public final Runnable errorAction;

    public LinkCardCallback(MasterPassManager manager, Runnable successAction, Runnable errorAction) {
        this.manager = manager;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    @Override
    public void onVerifyUser(ServiceResult linkCardToClientResult) {
        manager.mainHandler.post(successAction);
        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        // The service error's response description becomes the message; errorAction runs before it
        // when not null, since postFailure posts errorAction first.
        MasterPassManager.postFailure(manager, errorAction, serviceError.getResponseDesc());
    }

    @Override
    public void onInternalError(InternalError internalError) {
        MasterPassManager.postFailure(manager, errorAction, internalError.getErrorDesc());
    }
}
