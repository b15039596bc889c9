/*
 * Describes one delivery time slot: its label string, a delivery price, a district time slot id
 * and an active flag, each null until set.
 */
package com.fenlerel.data.model.response.order;

import java.io.Serializable;

public class OrderCapacityTimeSlot implements Serializable {
    private Boolean active;
    private Integer deliveryPrice;
    private Long districtTimeSlotId;
    private String timeSlot;

    public Integer getDeliveryPrice() {
        return this.deliveryPrice;
    }

    public Long getDistrictTimeSlotId() {
        return this.districtTimeSlotId;
    }

    public String getTimeSlot() {
        return this.timeSlot;
    }

    /**
     * Returns the boxed value, so it can be null; code such as if (slot.isActive()) throws a
     * NullPointerException for an unset slot.
     */
    public Boolean isActive() {
        return this.active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDeliveryPrice(Integer deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDistrictTimeSlotId(Long districtTimeSlotId) {
        this.districtTimeSlotId = districtTimeSlotId;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }
}
