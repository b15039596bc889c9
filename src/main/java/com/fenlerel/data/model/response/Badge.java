/*
 * Carries a badge's name, value and color codes as a serializable bean; each method only reads or
 * writes one field, with no checks.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;
import java.util.List;

public class Badge implements Serializable {
    private List<String> colorCodes;
    private String name;
    private String value;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * badge.
     */
    public List<String> getColorCodes() {
        return this.colorCodes;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void setColorCodes(List<String> colorCodes) {
        this.colorCodes = colorCodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
