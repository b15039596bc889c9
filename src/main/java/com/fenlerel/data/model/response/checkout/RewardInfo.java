/*
 * Describes one reward option: its bank and name, the reward value, and the minimum and maximum
 * usable amounts, as a serializable bean.
 */
package com.fenlerel.data.model.response.checkout;

import java.io.Serializable;

public class RewardInfo implements Serializable {
    private String bank;
    /**
     * The usable bounds and reward are Integer and may be null; nothing here checks minUsable
     * against maxUsable or caps reward by either.
     */
    private Integer maxUsable;
    private Integer minUsable;
    private String name;
    private Integer reward;

    /**
     * Keeps default construction available; every field starts null.
     */
    public RewardInfo() {
    }

    public String getBank() {
        return bank;
    }

    public Integer getMaxUsable() {
        return maxUsable;
    }

    public Integer getMinUsable() {
        return minUsable;
    }

    public String getName() {
        return name;
    }

    public Integer getReward() {
        return reward;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setMaxUsable(Integer maxUsable) {
        this.maxUsable = maxUsable;
    }

    public void setMinUsable(Integer minUsable) {
        this.minUsable = minUsable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }
}
