/*
 * Pairs a time slot id with a date kept as a raw String, so no date format is enforced here.
 */
package com.fenlerel.data.model.request;

public class TimeSlotChangeRequest {

    private String date;
    private Long timeslotId;

    public String getDate() {
        return date;
    }

    public Long getTimeslotId() {
        return timeslotId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeslotId(Long timeslotId) {
        this.timeslotId = timeslotId;
    }
}
