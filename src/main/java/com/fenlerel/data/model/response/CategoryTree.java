package com.fenlerel.data.model.response;

import java.io.Serializable;

/**
 * One ascendant of a product's category; products list them from the nearest up.
 */
public class CategoryTree implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }
}
