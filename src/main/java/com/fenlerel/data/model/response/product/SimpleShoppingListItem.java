/*
 * Serializable pair of a product id and a priority, with boxed fields that stay null when unset
 * and no validation.
 */
package com.fenlerel.data.model.response.product;

import java.io.Serializable;

public class SimpleShoppingListItem implements Serializable {
    private Integer priority;
    private Long productId;

    public Integer getPriority() {
        return priority;
    }

    public Long getProductId() {
        return productId;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
