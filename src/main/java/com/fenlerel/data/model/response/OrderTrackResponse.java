/*
 * Carries one tracking snapshot of a delivery: courier and delivery address coordinates, courier
 * name, ETA and status. Its only logic turns the raw status text and the cancelled flag into an
 * OrderStatus when read.
 */
package com.fenlerel.data.model.response;

import app.common.OrderStatus;

public class OrderTrackResponse {
    private Boolean cancelled;
    private Double courierLatitude;
    private Double courierLongitude;
    private String courierName;
    private Double deliveryAddressLatitude;
    private Double deliveryAddressLongitude;
    /**
     * Stored as the raw String from setDeliveryStatus and never returned as text; callers see it
     * only as an OrderStatus through getDeliveryStatus.
     */
    private String deliveryStatus;
    /**
     * eta and shownEta are independent: setting one does not update the other.
     */
    private Integer eta;
    private String shownEta;

    public Boolean getCancelled() {
        return this.cancelled;
    }

    public Double getCourierLatitude() {
        return this.courierLatitude;
    }

    public Double getCourierLongitude() {
        return this.courierLongitude;
    }

    public String getCourierName() {
        return this.courierName;
    }

    public Double getDeliveryAddressLatitude() {
        return this.deliveryAddressLatitude;
    }

    public Double getDeliveryAddressLongitude() {
        return this.deliveryAddressLongitude;
    }

    /**
     * Computed on each call from the current deliveryStatus and cancelled values, so calling
     * setCancelled after setDeliveryStatus still changes the result; getter and setter differ in
     * type, so this pair is not a matching property.
     */
    public OrderStatus getDeliveryStatus() {
        return OrderStatus.fromServerStatus(deliveryStatus, cancelled);
    }

    public Integer getEta() {
        return this.eta;
    }

    public String getShownEta() {
        return this.shownEta;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCourierLatitude(Double courierLatitude) {
        this.courierLatitude = courierLatitude;
    }

    public void setCourierLongitude(Double courierLongitude) {
        this.courierLongitude = courierLongitude;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setDeliveryAddressLatitude(Double deliveryAddressLatitude) {
        this.deliveryAddressLatitude = deliveryAddressLatitude;
    }

    public void setDeliveryAddressLongitude(Double deliveryAddressLongitude) {
        this.deliveryAddressLongitude = deliveryAddressLongitude;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public void setShownEta(String shownEta) {
        this.shownEta = shownEta;
    }
}
