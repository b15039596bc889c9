package com.fenlerel.data.model.response.product;

/**
 * title, when not empty, replaces the title of the listing screen.
 */
public class ProductSearchMetaData {
    private String title;

    public String getTitle() {
        return title;
    }
}
