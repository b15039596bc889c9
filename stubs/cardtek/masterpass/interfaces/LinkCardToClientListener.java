// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// receives MasterPassServices.linkCardToClient; onVerifyUser asks for the one-time code.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;

public interface LinkCardToClientListener {
    void onVerifyUser(ServiceResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
