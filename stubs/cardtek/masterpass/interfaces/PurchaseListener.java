// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// receives MasterPassServices.purchase; onVerifyUser asks for the next verification step.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.PurchaseResult;

public interface PurchaseListener {
    void onSuccess(PurchaseResult result);

    void onVerifyUser(ServiceResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
