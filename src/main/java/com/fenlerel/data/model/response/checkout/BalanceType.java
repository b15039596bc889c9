/*
 * Pairs each balance kind with a string code and turns a code back into a kind.
 */
package com.fenlerel.data.model.response.checkout;

public enum BalanceType {
    NONE(""),
    COUPON("COUPON"),
    MONEY_POINT("MONEY"),
    CUSTOMER_BOND("MPRO"),
    PERSONNEL_BOND("PERSONELBONO"),
    CARD_REWARD("CARD_REWARD");

    private String value;

    BalanceType(String value) {
        this.value = value;
    }

    /**
     * Checks three codes in turn; any other string, null included, falls through to MONEY_POINT,
     * so convert never returns NONE or COUPON.
     */
    public static BalanceType convert(String value) {
        if (PERSONNEL_BOND.getValue().equals(value))
            return PERSONNEL_BOND;

        if (CUSTOMER_BOND.getValue().equals(value))
            return CUSTOMER_BOND;

        if (CARD_REWARD.getValue().equals(value))
            return CARD_REWARD;

        return MONEY_POINT;
    }

    public String getValue() {
        return value;
    }
}
