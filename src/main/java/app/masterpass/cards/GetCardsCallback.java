/*
 * Takes the card list from the service and rebuilds the manager's shared cards list, keeping only
 * cards whose status flags pass a filter. It then posts success and hideLoading to the main
 * thread. A service error with code "1078" is not reported; instead it calls updateUser through
 * UpdateUserCallback, whose success runs the fallback action given here. Other service errors and
 * internal errors report the error and run errorAction when it is set.
 */
package app.masterpass.cards;

import app.config.AppFlags;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.util.ValueType;

public class GetCardsCallback implements GetCardsListener {

    public final MasterPassManager manager;
    public final Runnable successAction;
    public final Runnable errorAction;
    public final Runnable fallbackAction;

    /**
     * The fourth argument is stored as fallbackAction and runs only after the updateUser call
     * succeeds.
     */
    public GetCardsCallback(MasterPassManager mainHandler, Runnable successAction, Runnable errorAction, Runnable userNameChangedAction) {
        this.manager = mainHandler;
        this.successAction = successAction;
        this.errorAction = errorAction;
        this.fallbackAction = userNameChangedAction;
    }

    @Override
    public void onSuccess(GetCardsResult getCardsResult) {
        // The list is cleared first, so a null card list from the result leaves it empty rather
        // than keeping the previous cards.
        manager.cards.clear();

        for (int i = 0; (getCardsResult.getCards() != null) && (i < getCardsResult.getCards().size()); i++) {
            MasterPassCard card = (MasterPassCard) getCardsResult.getCards().get(i);
            // The status string is read as flags by index. With AppFlags.masterpassDebitEnabled only
            // positions 5 and 9 are checked; otherwise 4 and 6 are checked too.
            char[] statusArray = card.getCardStatus().toCharArray();

            // keep only cards whose status flags mark them as usable
            boolean showCard = AppFlags.masterpassDebitEnabled ?
                    statusArray[5] == '0' && statusArray[9] == '1' :
                    statusArray[4] == '1' && statusArray[5] == '0' && statusArray[6] == '0' && statusArray[9] == '1';

            if (showCard) {
                manager.cards.add(card);
            }
        }

        // successAction is posted before hideLoading, so it runs first on the main thread and can
        // already read the refreshed cards.
        manager.mainHandler.post(successAction);
        manager.mainHandler.post(() -> manager.hideLoading());
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        // With code "1078", no error is shown and no hideLoading is posted here; the flow
        // continues with updateUser.
        if (!serviceError.getResponseCode().equals("1078")) {
            manager.mainHandler.post(() -> manager.hideLoading());
            manager.mainHandler.post(new ServiceErrorRunnable(this, serviceError));

            if (errorAction != null) {
                manager.mainHandler.post(errorAction);
            }
        } else {
            manager.services.updateUser(manager.clientId,
                    manager.userId,
                    ValueType.USER_ID,
                    "123123",
                    new UpdateUserCallback(manager, fallbackAction, errorAction));
        }
    }

    @Override
    public void onInternalError(InternalError internalError) {
        MasterPassManager.postFailure(manager, errorAction, internalError.getErrorDesc());
    }
}
