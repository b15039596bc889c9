/*
 * One selectable filter value, holding an id, a label, a count and a request parameter, plus a
 * checked flag for selection. Identity comes only from the id, so equals and hashCode ignore the
 * count, label, parameter and checked state.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

public class Aggregation implements Serializable {

    private int count;
    private String id;
    private String label;
    private String requestParameter;

    /**
     * Mutable selection state that is left out of equals and hashCode, so toggling it does not
     * move an element within a hash set.
     */
    private boolean checked;

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    public String getRequestParameter() {
        return requestParameter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRequestParameter(String requestParameter) {
        this.requestParameter = requestParameter;
    }

    /**
     * Equal only when both ids are non-null and match; an instance whose id is null equals
     * nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Aggregation && ((Aggregation) obj).getId() != null && this.id != null && this.id.equals(((Aggregation) obj).getId());
    }

    /**
     * Agrees with equals by hashing the id alone, with 0 for a null id.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
