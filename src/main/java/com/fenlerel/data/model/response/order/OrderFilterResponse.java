/*
 * Groups order item entries under one category, given by id and name. It is not Serializable,
 * unlike the OrderItemInfo objects its list holds; the list is kept by reference and may be null.
 */
package com.fenlerel.data.model.response.order;

import java.util.List;

public class OrderFilterResponse {
    private Long categoryId;
    private String categoryName;

    private List<OrderItemInfo> itemInfos;

    public Long getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public List<OrderItemInfo> getItemInfos() {
        return this.itemInfos;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setItemInfos(List<OrderItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }
}
