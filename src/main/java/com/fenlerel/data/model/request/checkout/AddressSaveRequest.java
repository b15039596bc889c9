/*
 * Pairs a delivery address identifier with an invoice address identifier. The only constructor
 * sets both together, and either may be null. The simple name matches the address-package class,
 * so imports must pick the intended package.
 */
package com.fenlerel.data.model.request.checkout;

public class AddressSaveRequest {

    private Long deliveryAddressId;
    private Long invoiceAddressId;

    public AddressSaveRequest(Long deliveryAddressId, Long invoiceAddressId) {
        this.deliveryAddressId = deliveryAddressId;
        this.invoiceAddressId = invoiceAddressId;
    }

    public Long getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public Long getInvoiceAddressId() {
        return invoiceAddressId;
    }

    public void setDeliveryAddressId(Long deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public void setInvoiceAddressId(Long invoiceAddressId) {
        this.invoiceAddressId = invoiceAddressId;
    }
}
