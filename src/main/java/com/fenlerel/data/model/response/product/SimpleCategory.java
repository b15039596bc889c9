/*
 * A category entry with an icon URL, id, name and pretty name; it has no setters, so its values
 * can only be read.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

public class SimpleCategory implements Serializable {
    private String iconUrl;
    private Long id;
    private String name;
    private String prettyName;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPrettyName() {
        return this.prettyName;
    }
}
