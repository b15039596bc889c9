package com.fenlerel.data.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A labelled group of brands, as the grouped shopping lists return it. shoppingLists may be null.
 */
public class Group implements Serializable {
    private String imageUrl;
    private String label;
    private List<Brand> shoppingLists;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLabel() {
        return this.label;
    }

    public List<Brand> getShoppingLists() {
        return this.shoppingLists;
    }
}
