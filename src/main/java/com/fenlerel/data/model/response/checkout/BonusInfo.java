/*
 * Groups a balance description with the smallest and largest amounts usable from it, as plain
 * getters and setters.
 */
package com.fenlerel.data.model.response.checkout;

public class BonusInfo {

    private BonusBalanceInfo balanceInfo;
    /**
     * Both bounds are Integer and may be null; nothing here checks that the minimum does not
     * exceed the maximum or relates them to the balance's own minValue.
     */
    private Integer maxUsableAmount;
    private Integer minUsableAmount;

    public BonusBalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public Integer getMaxUsableAmount() {
        return maxUsableAmount;
    }

    public Integer getMinUsableAmount() {
        return minUsableAmount;
    }

    public void setBalanceInfo(BonusBalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public void setMaxUsableAmount(Integer maxUsableAmount) {
        this.maxUsableAmount = maxUsableAmount;
    }

    public void setMinUsableAmount(Integer minUsableAmount) {
        this.minUsableAmount = minUsableAmount;
    }
}
