// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// receives the account's cards from MasterPassServices.getCards.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.GetCardsResult;

public interface GetCardsListener {
    void onSuccess(GetCardsResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
