/*
 * Extends CartAndOrderInfoBase with order-specific parts: the extra permission flags, the item
 * entries, an order line and the payments. Lists and nested objects are held by reference and not
 * copied.
 */
package com.fenlerel.data.model.response.order;

import com.fenlerel.data.model.response.CartAndOrderInfoBase;

import java.io.Serializable;
import java.util.List;

public class OrderInfo extends CartAndOrderInfoBase implements Serializable {

    private OrderExtraInfo extra;

    private List<OrderItemInfo> itemInfos;
    /**
     * The explicit null matches the default for a reference field, so it changes nothing; getLine
     * returns null until setLine runs.
     */
    private OrderLine line = null;
    private List<OrderPaymentInfo> payments;

    public OrderExtraInfo getExtra() {
        return this.extra;
    }

    public List<OrderItemInfo> getItemInfos() {
        return this.itemInfos;
    }

    public OrderLine getLine() {
        return this.line;
    }

    public List<OrderPaymentInfo> getPayments() {
        return this.payments;
    }

    public void setExtra(OrderExtraInfo extra) {
        this.extra = extra;
    }

    public void setItemInfos(List<OrderItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public void setLine(OrderLine line) {
        this.line = line;
    }

    public void setPayments(List<OrderPaymentInfo> payments) {
        this.payments = payments;
    }
}
