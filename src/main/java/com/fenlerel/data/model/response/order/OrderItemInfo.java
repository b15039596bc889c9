/*
 * Extends ItemInfoBase with the OrderItem it describes, held by reference and null until setItem
 * runs.
 */
package com.fenlerel.data.model.response.order;

import com.fenlerel.data.model.response.ItemInfoBase;

import java.io.Serializable;

public class OrderItemInfo extends ItemInfoBase implements Serializable {

    private OrderItem item;

    public OrderItem getItem() {
        return this.item;
    }

    public void setItem(OrderItem item) {
        this.item = item;
    }
}
