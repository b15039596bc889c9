// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the answer for a card deleted (the app reads nothing from it).
package cardtek.masterpass.results;

public class DeleteCardResult {
}
