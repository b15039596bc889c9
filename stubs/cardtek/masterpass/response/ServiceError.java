// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// an error answered by the wallet service, with its response code and description.
package cardtek.masterpass.response;

public class ServiceError {
    private final String responseCode;
    private final String responseDesc;

    public ServiceError(String responseCode, String responseDesc) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }
}
