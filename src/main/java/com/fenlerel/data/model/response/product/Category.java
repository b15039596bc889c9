/*
 * Node of a category tree in which each node carries its own data and an array of child nodes of
 * the same type.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

public class Category implements Serializable {
    private Category[] children;
    private CategoryInfo data;

    public Category[] getChildren() {
        return children;
    }

    public CategoryInfo getData() {
        return data;
    }

    public void setChildren(Category[] children) {
        this.children = children;
    }

    public void setData(CategoryInfo data) {
        this.data = data;
    }

    /**
     * A null array and an empty array both mean a leaf.
     */
    public boolean hasChildren() {
        return this.children != null && this.children.length > 0;
    }

    /**
     * Throws NullPointerException if data is unset; uses Long.equals, so for example parent 5 with
     * root 5 gives true, and a null root with a non-null parent gives false.
     */
    public boolean isRootCategory(Long rootCategoryId) {
        return data.getParentId() == null || data.getParentId().equals(rootCategoryId);
    }
}
