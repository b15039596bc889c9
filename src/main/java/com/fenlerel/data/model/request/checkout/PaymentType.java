/*
 * Lists the payment methods, each with a display label returned by getValue, and maps constant
 * names back to methods.
 */
package com.fenlerel.data.model.request.checkout;

import java.io.Serializable;

public enum  PaymentType implements Serializable {

    CREDIT_CARD("Kredi Kartı"),
    CASH_ON_DELIVERY("Kapıda Nakit"),
    CREDIT_CARD_ON_DELIVERY("Kapıda Kredi Kartı"),
    GARANTI_PAY("Garanti Pay"),
    MASTERPASS("MasterPass"),
    COUPON("İndirim Çeki"),
    MONEY_POINT("Money Puan"),
    CUSTOMER_BOND("Müşteri Bonosu"),
    PERSONNEL_BOND("Personel Bonosu"),
    CARD_REWARD("Kredi Kartı Puanı"),
    BKM("Bkm Express");

    /**
     * The label is fixed for each constant when it is constructed. It differs from the constant
     * name, so convert does not accept it.
     */
    private String value;

    PaymentType(String value) {
        this.value = value;
    }

    /**
     * Matches the exact, case-sensitive constant name for nine of the methods. Anything else falls
     * through to CASH_ON_DELIVERY, including COUPON, a lowercase name or an empty string, so
     * unlike valueOf it never throws for an unknown name. For example, "BKM" gives BKM but "bkm"
     * gives CASH_ON_DELIVERY. A null name throws NullPointerException at the first check, because
     * that check calls equals on name itself.
     */
    public static PaymentType convert(String name) {
        if (name.equals(CREDIT_CARD.name())) {
            return CREDIT_CARD;
        } else if (name.equals(MASTERPASS.name())) {
            return MASTERPASS;
        } else if (name.equals(CREDIT_CARD_ON_DELIVERY.name())) {
            return CREDIT_CARD_ON_DELIVERY;
        } else if (name.equals(GARANTI_PAY.name())) {
            return GARANTI_PAY;
        } else if (BKM.name().equals(name)) {
            return BKM;
        } else if (PERSONNEL_BOND.name().equals(name)) {
            return PERSONNEL_BOND;
        } else if (CUSTOMER_BOND.name().equals(name)) {
            return CUSTOMER_BOND;
        } else if (CARD_REWARD.name().equals(name)) {
            return CARD_REWARD;
        } else if (MONEY_POINT.name().equals(name)) {
            return MONEY_POINT;
        }
        return CASH_ON_DELIVERY;
    }

    public String getValue() {
        return value;
    }
}
