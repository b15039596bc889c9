/*
 * Wraps an insertion-ordered map of reward entries keyed by string and exposes only their values
 * as a list.
 */
package com.fenlerel.data.model.response.checkout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RewardResponse implements Serializable {

    /**
     * The concrete LinkedHashMap type fixes iteration to insertion order for getRewardInfos; the
     * map is kept by reference.
     */
    private LinkedHashMap<String, RewardInfo> rewardInfoLinkedHashMap;

    public RewardResponse(LinkedHashMap<String, RewardInfo> rewardInfoLinkedHashMap) {
        this.rewardInfoLinkedHashMap = rewardInfoLinkedHashMap;
    }

    /**
     * Returns a fresh list on each call, with keys dropped; a null map gives an empty list, and
     * entries a then b give a's info then b's info.
     */
    public List<RewardInfo> getRewardInfos() {
        List<RewardInfo> rewardInfos = new ArrayList<>();

        if (rewardInfoLinkedHashMap == null)
            return rewardInfos;

        for (Map.Entry<String, RewardInfo> entry : rewardInfoLinkedHashMap.entrySet()) {
            rewardInfos.add(entry.getValue());
        }

        return rewardInfos;
    }
}
