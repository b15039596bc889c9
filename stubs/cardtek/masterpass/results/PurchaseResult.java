// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// a completed purchase, carrying the transaction token.
package cardtek.masterpass.results;

public class PurchaseResult {
    private final String token;

    public PurchaseResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
