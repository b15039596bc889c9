package com.fenlerel.data.model.response.product;

import java.io.Serializable;

/**
 * One named property of a product. customId marks special entries, e.g. "productDetailsImage",
 * whose value is an image URL.
 */
public class ProductPropertyInfo implements Serializable {
    private String customId;
    private String name;
    private String value;

    public String getCustomId() {
        return this.customId;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
