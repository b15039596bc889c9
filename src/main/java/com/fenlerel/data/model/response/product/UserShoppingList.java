/*
 * Extends ShoppingListInfo with a display name, an item-image flag and a list of items, adding
 * only plain accessors on top of what the parent holds.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;
import java.util.List;

public class UserShoppingList extends ShoppingListInfo implements Serializable {
    private String displayName;
    /**
     * Boolean rather than boolean, so the flag is null until set and callers must check for null
     * before unboxing.
     */
    private Boolean itemImageRequired;
    private List<SimpleShoppingListItem> items;

    public String getDisplayName() {
        return this.displayName;
    }

    public Boolean getItemImageRequired() {
        return this.itemImageRequired;
    }

    public List<SimpleShoppingListItem> getItems() {
        return this.items;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setItemImageRequired(Boolean itemImageRequired) {
        this.itemImageRequired = itemImageRequired;
    }

    public void setItems(List<SimpleShoppingListItem> items) {
        this.items = items;
    }
}
