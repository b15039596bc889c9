/*
 * Carries a loyalty card number and its type, and stores the type as the enum constant's name
 * string rather than as the enum itself.
 */
package com.fenlerel.data.model.request;

public class CardSaveRequest {

    public enum CardType {
        CLUB_CARD,
        VISA_CARD,
        PRO_CARD
    }

    private String loyaltyCardType;
    private String loyaltyCard;

    /**
     * cardType must not be null, because name() is called on it and a null would throw
     * NullPointerException. For example, VISA_CARD is stored as the string "VISA_CARD".
     */
    public CardSaveRequest(CardType cardType, String card) {
        this.loyaltyCardType = cardType.name();
        this.loyaltyCard = card;
    }

    public String getLoyaltyCard() {
        return loyaltyCard;
    }

    public String getLoyaltyCardType() {
        return loyaltyCardType;
    }

    public void setLoyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public void setLoyaltyCardType(String loyaltyCardType) {
        this.loyaltyCardType = loyaltyCardType;
    }
}
