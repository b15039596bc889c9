/*
 * Carries the address identifier, an optional note and two delivery preferences for creating a
 * checkout.
 */
package com.fenlerel.data.model.request.checkout;

public class CheckoutCreateRequest {

    private Long addressId;
    private String note;
    /**
     * These defaults apply when a caller never sets them: the doorbell is rung and contactless
     * delivery is off. By contrast, addressId and note stay null.
     */
    public boolean ringDoorbell = true;
    public boolean contactless = false;

    public Long getAddressId() {
        return addressId;
    }

    public String getNote() {
        return note;
    }

    public boolean isContactless() {
        return contactless;
    }

    public boolean isRingDoorbell() {
        return ringDoorbell;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setContactless(boolean contactless) {
        this.contactless = contactless;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRingDoorbell(boolean ringDoorbell) {
        this.ringDoorbell = ringDoorbell;
    }
}
