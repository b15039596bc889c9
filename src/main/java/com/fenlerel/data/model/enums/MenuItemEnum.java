/*
 * Maps each main menu entry to a fixed integer code and back. The static block builds the reverse
 * map from getValue() once, when the class loads, and get() reads from that map.
 */
package com.fenlerel.data.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum MenuItemEnum {

    USER_ORDER_STATUS(0),
    HOME_PAGE(1),
    PROFILE(2),
    CATEGORIES(3),
    NOTIFICATIONS(4),
    SHOPPING_LISTS(5),
    PREVIOUS_ORDERS(6),
    FAQ_AND_CONTACT(7),
    WHAT_IS_TD(8),
    LOGIN_OR_REGISTER(9),
    LOGOUT(10);

    private static final Map<Integer, MenuItemEnum> lookup = new HashMap<>();

    static {
        for (MenuItemEnum menuItem : MenuItemEnum.values()) {
            lookup.put(menuItem.getValue(), menuItem);
        }
    }

    private int type;

    MenuItemEnum(int type) {
        this.type = type;
    }

    /**
     * Any key outside 0 to 10 finds no map entry, so this returns null rather than throwing.
     */
    public static MenuItemEnum get(int key) {
        return lookup.get(key);
    }

    public int getValue() {
        return type;
    }

}
