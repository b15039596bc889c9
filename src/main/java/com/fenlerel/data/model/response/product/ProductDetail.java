/*
 * Titled text section for a product, with an optional list of property infos.
 */
package com.fenlerel.data.model.response.product;

import java.util.List;

public class ProductDetail {
    private String title;
    private String body;
    private List<ProductPropertyInfo> propertyInfos;

    /**
     * Sets only the title and body; propertyInfos stays null until setPropertyInfos is called.
     */
    public ProductDetail(String _title, String _body) {
        title = _title;
        body = _body;
    }

    public String getBody() {
        return body;
    }

    public List<ProductPropertyInfo> getPropertyInfos() {
        return propertyInfos;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPropertyInfos(List<ProductPropertyInfo> propertyInfos) {
        this.propertyInfos = propertyInfos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
