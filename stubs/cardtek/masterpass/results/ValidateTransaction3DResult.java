// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the answer for a completed 3-D Secure verification (the app reads nothing from it).
package cardtek.masterpass.results;

public class ValidateTransaction3DResult {
}
