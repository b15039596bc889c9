/*
 * Describes delivery capacity as a map from each date to its list of time slots, plus a first
 * available date and a first available slot. Those two are stored separately and never derived
 * from the map, so they can disagree with its contents.
 */
package com.fenlerel.data.model.response.order;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderCapacity implements Serializable {
    /**
     * A LinkedHashMap iterates its dates in insertion order, not sorted by date. Because the field
     * declares the concrete type, the setter accepts only a LinkedHashMap or a subclass.
     */
    private LinkedHashMap<Date, List<OrderCapacityTimeSlot>> dateTimeSlotMap;
    private Date firstAvailableDate;
    private OrderCapacityTimeSlot firstAvailableTimeSlot;

    public LinkedHashMap<Date, List<OrderCapacityTimeSlot>> getDateTimeSlotMap() {
        return this.dateTimeSlotMap;
    }

    public Date getFirstAvailableDate() {
        return this.firstAvailableDate;
    }

    public OrderCapacityTimeSlot getFirstAvailableTimeSlot() {
        return this.firstAvailableTimeSlot;
    }

    public void setDateTimeSlotMap(LinkedHashMap<Date, List<OrderCapacityTimeSlot>> dateTimeSlotMap) {
        this.dateTimeSlotMap = dateTimeSlotMap;
    }

    public void setFirstAvailableDate(Date firstAvailableDate) {
        this.firstAvailableDate = firstAvailableDate;
    }

    public void setFirstAvailableTimeSlot(OrderCapacityTimeSlot firstAvailableTimeSlot) {
        this.firstAvailableTimeSlot = firstAvailableTimeSlot;
    }
}
