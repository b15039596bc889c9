/*
 * Holds a named content block with a header image, a company id and active and indexable flags as
 * a serializable bean; accessors only read or write fields.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;

public class DynamicContent implements Serializable {
    /**
     * Boxed Boolean gives three states: true, false and null; a test like if (getActive()) throws
     * NullPointerException when the flag was never set.
     */
    private Boolean active;
    private Long companyId;
    /**
     * content is kept as an opaque string; nothing here parses or escapes it.
     */
    private String content;
    private String headerImageUrl;
    private Long id;
    private Boolean indexable;
    private String name;

    public Boolean getActive() {
        return this.active;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public String getContent() {
        return this.content;
    }

    public String getHeaderImageUrl() {
        return this.headerImageUrl;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getIndexable() {
        return this.indexable;
    }

    public String getName() {
        return this.name;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndexable(Boolean indexable) {
        this.indexable = indexable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
