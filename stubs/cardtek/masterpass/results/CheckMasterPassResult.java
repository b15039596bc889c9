// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the account check's answer, a string of status flags.
package cardtek.masterpass.results;

public class CheckMasterPassResult {
    private final String accountStatus;

    public CheckMasterPassResult(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAccountStatus() {
        return accountStatus;
    }
}
