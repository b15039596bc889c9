// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// a completed verification, carrying the transaction token.
package cardtek.masterpass.results;

public class ValidateTransactionResult {
    private final String token;

    public ValidateTransactionResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
