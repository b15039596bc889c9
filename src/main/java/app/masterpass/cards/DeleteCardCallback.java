/*
 * Handles the result of a card deletion on the main thread. Every outcome posts hideLoading, and
 * only success also posts the caller's successAction after it.
 */
package app.masterpass.cards;

import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.DeleteCardResult;

public class DeleteCardCallback implements DeleteCardListener {

    public final MasterPassManager manager;
    public final Runnable successAction;

    public DeleteCardCallback(MasterPassManager manager, Runnable successAction) {
        this.manager = manager;
        this.successAction = successAction;
    }

    @Override
    public void onSuccess(DeleteCardResult deleteCardResult) {
        // hideLoading is posted before successAction, so the main looper runs them in that order
        // and the loading count drops before the success step runs.
        manager.mainHandler.post(() -> manager.hideLoading());
        manager.mainHandler.post(successAction);
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onInternalError(InternalError internalError) {
        manager.mainHandler.post(() -> manager.hideLoading());
    }
}
