/*
 * Holds two shopping-list collections, a home-page one and a "td" one, both set in the
 * constructor. isEmpty reports whether there is nothing to show in either.
 */
package com.fenlerel.data.model.response.product;

import java.util.List;

public class HomePageShoppingLists {
    private List<ShoppingListInfo> homePageShoppingListInfos;
    private List<ShoppingListInfo> tdShoppingListInfos;

    /**
     * Keeps the given list references without copying; either may be null.
     */
    public HomePageShoppingLists(List<ShoppingListInfo> homePageShoppingListInfos, List<ShoppingListInfo> tdShoppingListInfos) {
        this.homePageShoppingListInfos = homePageShoppingListInfos;
        this.tdShoppingListInfos = tdShoppingListInfos;
    }

    public List<ShoppingListInfo> getHomePageShoppingListInfos() {
        return homePageShoppingListInfos;
    }

    public List<ShoppingListInfo> getTdShoppingListInfos() {
        return tdShoppingListInfos;
    }

    public void setHomePageShoppingListInfos(List<ShoppingListInfo> homePageShoppingListInfos) {
        this.homePageShoppingListInfos = homePageShoppingListInfos;
    }

    public void setTdShoppingListInfos(List<ShoppingListInfo> tdShoppingListInfos) {
        this.tdShoppingListInfos = tdShoppingListInfos;
    }

    /**
     * A null list counts as empty, so the result is true only when both lists are null or empty;
     * for example, an empty home list with one td entry gives false.
     */
    public boolean isEmpty(){
        return (homePageShoppingListInfos == null || homePageShoppingListInfos.isEmpty()) && (tdShoppingListInfos == null || tdShoppingListInfos.isEmpty());
    }
}
