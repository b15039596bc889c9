/*
 * Carries the chosen delivery day, the district time slot identifier and a note for scheduling a
 * delivery. The day is stored as text rather than as a Date.
 */
package com.fenlerel.data.model.request.checkout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckoutTimeScheduleRequest {

    /**
     * Always in yyyy-MM-dd form, because the constructor and the setter format through the same
     * pattern. The time of day is dropped, and the calendar day is taken in the JVM default time
     * zone.
     */
    private String deliveryDate;
    private Long districtTimeSlotId;
    private String note;

    public CheckoutTimeScheduleRequest(Date deliveryDate,
                                       Long districtTimeSlotId,
                                       String note) {
        // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
        // class is shared. The Date argument must not be null.
        this.deliveryDate = new SimpleDateFormat("yyyy-MM-dd").format(deliveryDate);
        this.districtTimeSlotId = districtTimeSlotId;
        this.note = note;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public Long getDistrictTimeSlotId() {
        return districtTimeSlotId;
    }

    public String getNote() {
        return note;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = new SimpleDateFormat("yyyy-MM-dd").format(deliveryDate);
    }

    public void setDistrictTimeSlotId(Long districtTimeSlotId) {
        this.districtTimeSlotId = districtTimeSlotId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
