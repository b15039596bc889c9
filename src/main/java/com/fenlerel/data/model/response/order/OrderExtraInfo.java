/*
 * Carries per-order permission flags: whether items can be added, whether the order can be
 * cancelled or rescheduled, whether the invoice address can be updated or the delivery rated, and
 * whether the delivery form is ready, plus a deadline for adding items. Each value is stored
 * exactly as set; no method combines or checks them.
 */
package com.fenlerel.data.model.response.order;

import java.io.Serializable;

public class OrderExtraInfo implements Serializable {
    /**
     * Null means no value was provided; to treat null as false, use Boolean.TRUE.equals, because
     * unboxing a null flag throws.
     */
    private Boolean addable;
    private Boolean cancellable;
    /**
     * Kept as an unparsed String, so comparing it with the current time needs parsing first, in a
     * format this class does not fix.
     */
    private String deadlineForAddition;
    private Boolean deliveryFormReady;
    private Boolean deliveryRateable;
    private Boolean invoiceAddressUpdatable;
    private Boolean reschedulable;

    public Boolean getAddable() {
        return this.addable;
    }

    public Boolean getCancellable() {
        return this.cancellable;
    }

    public String getDeadlineForAddition() {
        return this.deadlineForAddition;
    }

    public Boolean getDeliveryFormReady() {
        return this.deliveryFormReady;
    }

    public Boolean getDeliveryRateable() {
        return this.deliveryRateable;
    }

    public Boolean getInvoiceAddressUpdatable() {
        return this.invoiceAddressUpdatable;
    }

    public Boolean getReschedulable() {
        return this.reschedulable;
    }

    public void setAddable(Boolean addable) {
        this.addable = addable;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setDeadlineForAddition(String deadlineForAddition) {
        this.deadlineForAddition = deadlineForAddition;
    }

    public void setDeliveryFormReady(Boolean deliveryFormReady) {
        this.deliveryFormReady = deliveryFormReady;
    }

    public void setDeliveryRateable(Boolean deliveryRateable) {
        this.deliveryRateable = deliveryRateable;
    }

    public void setInvoiceAddressUpdatable(Boolean invoiceAddressUpdatable) {
        this.invoiceAddressUpdatable = invoiceAddressUpdatable;
    }

    public void setReschedulable(Boolean reschedulable) {
        this.reschedulable = reschedulable;
    }
}
