// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the cards of the account.
package cardtek.masterpass.results;

import java.util.List;

import cardtek.masterpass.data.MasterPassCard;

public class GetCardsResult {
    private final List<MasterPassCard> cards;

    public GetCardsResult(List<MasterPassCard> cards) {
        this.cards = cards;
    }

    public List<MasterPassCard> getCards() {
        return cards;
    }
}
