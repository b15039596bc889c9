package com.fenlerel.data.model.response.campaign;

import java.util.HashMap;
import java.util.Map;

/**
 * What a campaign leads to: a shopping list, or the products of a discount type (the constant name
 * is sent as the discount-type). Each constant carries the type id that discount-type links name.
 */
public enum CampaignLinkType {

    MCC(1),
    MCC_OR_MIGROSKOP(2),
    CROSS_DISCOUNT(3),
    SPECIAL_DISCOUNT(4),
    SHOPPING_LIST(5);

    private static final Map<Integer, CampaignLinkType> lookup = new HashMap<>();

    static {
        for (CampaignLinkType linkType : CampaignLinkType.values()) {
            lookup.put(linkType.typeId, linkType);
        }
    }

    private int typeId;

    CampaignLinkType(int typeId) {
        this.typeId = typeId;
    }

    /**
     * An unknown id yields null.
     */
    public static CampaignLinkType getByTypeId(int typeId) {
        return lookup.get(typeId);
    }
}
