// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// an intermediate answer of the service; its response code tells which verification step comes
// next (5001: the one-time code sent by SMS).
package cardtek.masterpass.response;

public class ServiceResult {
    private final String responseCode;

    public ServiceResult(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
