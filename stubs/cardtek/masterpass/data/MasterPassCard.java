// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// a card saved in the wallet, as the card list returns it.
package cardtek.masterpass.data;

import java.io.Serializable;

public class MasterPassCard implements Serializable {
    private final String name;
    private final String maskedPan;
    private final String cardStatus;
    private final String bankIca;

    public MasterPassCard(String name, String maskedPan, String cardStatus, String bankIca) {
        this.name = name;
        this.maskedPan = maskedPan;
        this.cardStatus = cardStatus;
        this.bankIca = bankIca;
    }

    /**
     * The name (alias) the card was saved under; it identifies the card for purchase and delete.
     */
    public String getName() {
        return name;
    }

    /**
     * The first six and last four digits, the rest masked, e.g. "411111******1111".
     */
    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * Status flags, one character each.
     */
    public String getCardStatus() {
        return cardStatus;
    }

    public String getBankIca() {
        return bankIca;
    }
}
