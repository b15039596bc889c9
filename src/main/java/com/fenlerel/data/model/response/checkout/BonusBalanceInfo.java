/*
 * Keeps the balance code as its raw string and exposes it as a BalanceType, converting on each
 * read and write.
 */
package com.fenlerel.data.model.response.checkout;

public class BonusBalanceInfo {

    private String balanceCode;
    private Integer minValue;
    private String unitCode;
    private Integer value;

    /**
     * Converted on every call, so CUSTOMER_BOND stored as "MPRO" reads back unchanged, while a
     * stored COUPON reads back as MONEY_POINT.
     */
    public BalanceType getBalanceCode() {
        return BalanceType.convert(balanceCode);
    }

    public Integer getMinValue() {
        return minValue;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public void setBalanceCode(BalanceType balanceType) {
        balanceCode = balanceType.getValue();
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
