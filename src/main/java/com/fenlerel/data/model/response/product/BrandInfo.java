/*
 * Holds only a product brand's name, which can be read and set.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

public class BrandInfo implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
