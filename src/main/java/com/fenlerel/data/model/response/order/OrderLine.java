/*
 * Response model for one order row, adding order, invoice, delivery, customer and cancellation
 * data to what LineBase holds. Every field starts as null, so data the response never set stays
 * null. Delivery status and main payment type are stored as raw strings and are converted only
 * when read: the getter returns a typed value while the setter takes the string. The
 * delivery-status getter combines two fields, the raw status and the cancelled flag, so its result
 * depends on both being set.
 */
package com.fenlerel.data.model.response.order;

import app.common.OrderStatus;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.LineBase;

import java.io.Serializable;
import java.util.Date;

public class OrderLine extends LineBase implements Serializable {
    /**
     * Boxed types let null mean "not sent" as distinct from zero or false, so callers must
     * null-check before unboxing.
     */
    private String cancelReason = null;
    private Boolean cancelled = null;
    private Date cancelledAt = null;
    private Long cancellerId = null;
    private Boolean completed = null;
    private Integer deliveredPrice = null;
    private Date deliveryDateWithTimeSlot = null;
    private Long deliveryId = null;
    /**
     * Raw server string, never exposed directly; getDeliveryStatus combines it with cancelled.
     */
    private String deliveryStatus = null;
    private String email = null;
    private String firstName = null;
    private Long groupId = null;
    private String invoiceAddressDetails = null;
    private Long invoiceAddressId = null;
    private String invoiceNumber = null;
    private Integer invoicedPrice = null;
    private Integer itemCount = null;
    private String lastName = null;
    /**
     * Raw server string; getMainPaymentType converts it on every call.
     */
    private String mainPaymentType = null;
    private Long parentId = null;
    private String phoneNumber = null;
    private Integer refundedPrice = null;
    private Integer revenue = null;
    private StatusEnum status = null;
    /**
     * Unlike the other fields this one has no setter here and no explicit null initialiser, though
     * as an object field it still starts null.
     */
    private SimpleOrderFeedback simpleOrderFeedback;

    public String getCancelReason() {
        return cancelReason;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public Date getCancelledAt() {
        return cancelledAt;
    }

    public Long getCancellerId() {
        return cancellerId;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public Integer getDeliveredPrice() {
        return deliveredPrice;
    }

    public Date getDeliveryDateWithTimeSlot() {
        return deliveryDateWithTimeSlot;
    }

    public Long getDeliveryId() {
        return deliveryId;
    }

    /**
     * Computed on each call from the raw status string and the cancelled flag, either of which may
     * be null, so setting cancelled after the status changes what this returns.
     */
    public OrderStatus getDeliveryStatus() {
        return OrderStatus.fromServerStatus(deliveryStatus, cancelled);
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getInvoiceAddressDetails() {
        return invoiceAddressDetails;
    }

    public Long getInvoiceAddressId() {
        return invoiceAddressId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public Integer getInvoicedPrice() {
        return invoicedPrice;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Converts the stored string on every call; the result type differs from the String that
     * setMainPaymentType accepts.
     */
    public PaymentType getMainPaymentType() {
        return PaymentType.convert(mainPaymentType);
    }

    public Long getParentId() {
        return parentId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getRefundedPrice() {
        return refundedPrice;
    }

    public Integer getRevenue() {
        return revenue;
    }

    public SimpleOrderFeedback getSimpleOrderFeedback() {
        return simpleOrderFeedback;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public void setCancellerId(Long cancellerId) {
        this.cancellerId = cancellerId;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setDeliveredPrice(Integer deliveredPrice) {
        this.deliveredPrice = deliveredPrice;
    }

    public void setDeliveryDateWithTimeSlot(Date deliveryDateWithTimeSlot) {
        this.deliveryDateWithTimeSlot = deliveryDateWithTimeSlot;
    }

    public void setDeliveryId(Long deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * Takes the raw string; the paired getter returns an OrderStatus, not this value.
     */
    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setInvoiceAddressDetails(String invoiceAddressDetails) {
        this.invoiceAddressDetails = invoiceAddressDetails;
    }

    public void setInvoiceAddressId(Long invoiceAddressId) {
        this.invoiceAddressId = invoiceAddressId;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoicedPrice(Integer invoicedPrice) {
        this.invoicedPrice = invoicedPrice;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Stores the raw string that getMainPaymentType converts when read.
     */
    public void setMainPaymentType(String mainPaymentType) {
        this.mainPaymentType = mainPaymentType;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRefundedPrice(Integer refundedPrice) {
        this.refundedPrice = refundedPrice;
    }

    public void setRevenue(Integer revenue) {
        this.revenue = revenue;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * Each constant wraps a wire string identical to its own name.
     */
    public enum StatusEnum {
        CREATED("CREATED"),

        IN_DELIVERY("IN_DELIVERY"),

        AUTH_READY("AUTH_READY"),

        IN_AUTH("IN_AUTH"),

        AUTH_ERROR("AUTH_ERROR"),

        COMPLETED("COMPLETED");

        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Linear scan with an exact, case-sensitive match; for example "COMPLETED" gives
         * COMPLETED, while "completed", any unknown text or null gives null, so callers must
         * handle null.
         */
        public static StatusEnum fromValue(String text) {
            for (StatusEnum b : StatusEnum.values()) {
                // String.valueOf makes the comparison null-tolerant on the constant side, and
                // equals with a null text is simply false.
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire value, which matches name() for all six constants.
            return String.valueOf(value);
        }
    }
}
