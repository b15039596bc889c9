/*
 * Holds one product tag as a plain bean: a tag string, a type string and a list of description
 * strings, each stored and returned by reference with no checks.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;
import java.util.List;

public class TagInfo implements Serializable {
    private List<String> descriptions;
    private String tag;
    private String type;

    public List<String> getDescriptions() {
        return this.descriptions;
    }

    public String getTag() {
        return this.tag;
    }

    public String getType() {
        return this.type;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
