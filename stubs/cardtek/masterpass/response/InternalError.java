// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// an error inside the SDK itself (no service answer), with its description.
package cardtek.masterpass.response;

public class InternalError {
    private final String errorDesc;

    public InternalError(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
