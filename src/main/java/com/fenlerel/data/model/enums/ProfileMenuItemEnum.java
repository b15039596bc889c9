/*
 * Uses the same int-to-constant scheme for the profile submenu. The constants carry codes 0 to 3,
 * and a static block indexes them by code for get().
 */
package com.fenlerel.data.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum ProfileMenuItemEnum {

    ACCOUNT_INFO(0),
    UPDATE_EMAIL(1),
    UPDATE_PASSWORD(2),
    ADDRESS_LIST(3);

    private static final Map<Integer, ProfileMenuItemEnum> lookup = new HashMap<>();

    static {
        for (ProfileMenuItemEnum menuItem : ProfileMenuItemEnum.values()) {
            lookup.put(menuItem.getValue(), menuItem);
        }
    }

    private int type;

    ProfileMenuItemEnum(int type) {
        this.type = type;
    }

    /**
     * An unknown code, such as 4, gives null rather than an exception, so callers must check the
     * result.
     */
    public static ProfileMenuItemEnum get(int key) {
        return lookup.get(key);
    }

    public int getValue() {
        return type;
    }

}
