/*
 * Carries one MasterPass card object, given at construction, as a public field.
 */
package app.request;

import cardtek.masterpass.data.MasterPassCard;

public class CardRequest {

    public MasterPassCard card;

    public CardRequest(MasterPassCard card) {
        this.card = card;
    }
}
