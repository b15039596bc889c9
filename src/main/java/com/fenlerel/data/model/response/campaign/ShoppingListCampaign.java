/*
 * Campaign entry built around a shopping list: title and description come from the list's name and
 * description, and the link type is always SHOPPING_LIST regardless of setLinkType.
 */
package com.fenlerel.data.model.response.campaign;

import com.fenlerel.data.model.response.product.ShoppingListInfo;

import java.io.Serializable;

public class ShoppingListCampaign extends BaseCampaign implements Serializable {

    private ShoppingListInfo shoppingList;

    /**
     * setShoppingList must be called first; with a null list, this getter and getTitle throw
     * NullPointerException.
     */
    @Override
    public String getDescription() {
        return shoppingList.getDescription();
    }

    @Override
    public CampaignLinkType getLinkType() {
        return CampaignLinkType.SHOPPING_LIST;
    }

    public ShoppingListInfo getShoppingList() {
        return shoppingList;
    }

    @Override
    public String getTitle() {
        return shoppingList.getName();
    }

    public void setShoppingList(ShoppingListInfo shoppingList) {
        this.shoppingList = shoppingList;
    }
}
