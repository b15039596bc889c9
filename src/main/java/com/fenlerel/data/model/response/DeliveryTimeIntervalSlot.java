/*
 * Describes one delivery time slot as a plain bean that is not Serializable: its day, start,
 * finish and last-order hours, its price, and its region and slot ids. Each accessor touches one
 * field, and none checks the hours against each other.
 */
package com.fenlerel.data.model.response;

public class DeliveryTimeIntervalSlot {
    /**
     * Primitive boolean, so a slot that was never set active reads false, while every other field
     * is boxed and reads null when unset.
     */
    private boolean active;
    private String day;
    private Integer deliveryPrice;
    private Long districtTimeSlotId;
    /**
     * No rule ties finishHour, startHour and lastOrderHour together here; a slot with startHour 22
     * and finishHour 2 is stored as given.
     */
    private Integer finishHour;
    private Long id;
    private Integer lastOrderHour;
    private Long regionId;
    private Integer startHour;

    public String getDay() {
        return this.day;
    }

    public Integer getDeliveryPrice() {
        return this.deliveryPrice;
    }

    public Long getDistrictTimeSlotId() {
        return this.districtTimeSlotId;
    }

    public Integer getFinishHour() {
        return this.finishHour;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getLastOrderHour() {
        return this.lastOrderHour;
    }

    public Long getRegionId() {
        return this.regionId;
    }

    public Integer getStartHour() {
        return this.startHour;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDeliveryPrice(Integer deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDistrictTimeSlotId(Long districtTimeSlotId) {
        this.districtTimeSlotId = districtTimeSlotId;
    }

    public void setFinishHour(Integer finishHour) {
        this.finishHour = finishHour;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastOrderHour(Integer lastOrderHour) {
        this.lastOrderHour = lastOrderHour;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }
}
