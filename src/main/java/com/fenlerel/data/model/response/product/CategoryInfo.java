/*
 * A product category with its id, name, parent id and pretty name; id and name can also be set
 * after the object is filled, while parentId and prettyName can only be read.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

/**
 * parentId is null for a top-level category.
 */
public class CategoryInfo implements Serializable {
    private Long id;
    private String name;
    private Long parentId;
    private String prettyName;

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getPrettyName() {
        return this.prettyName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
