/*
 * Read-only feedback summary for an order with getters only and no setters or constructor, so an
 * instance made with the default constructor keeps every field null.
 */
package com.fenlerel.data.model.response.order;

import java.io.Serializable;
import java.util.Date;

public class SimpleOrderFeedback implements Serializable {
    private Date deliveredAt;
    private Integer delivererRate;
    private Integer itemCount;
    private Long orderId;
    private Integer orderRate;
    private Integer revenue;
    private Boolean showDelivererRate;
    private Boolean showRate;

    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public Integer getDelivererRate() {
        return delivererRate;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getOrderRate() {
        return orderRate;
    }

    public Integer getRevenue() {
        return revenue;
    }

    /**
     * Returns the boxed value; unboxing it to boolean throws NullPointerException when it is
     * unset.
     */
    public Boolean isShowDelivererRate() {
        return showDelivererRate;
    }

    public Boolean isShowRate() {
        return showRate;
    }
}
