/*
 * Pairs two lists of Address records, delivery and invoice, set together through the only
 * constructor or separately through the setters. The lists are kept by reference, so later changes
 * to a passed list show up here, and either list may be null.
 */
package com.fenlerel.data.model.response.location;

import java.io.Serializable;
import java.util.List;

public class AddressLists implements Serializable {
    private List<Address> deliveryAddresses;
    private List<Address> invoiceAddresses;

    public AddressLists(List<Address> deliveryAddresses, List<Address> invoiceAddresses) {
        this.deliveryAddresses = deliveryAddresses;
        this.invoiceAddresses = invoiceAddresses;
    }

    public List<Address> getDeliveryAddresses() {
        return this.deliveryAddresses;
    }

    public List<Address> getInvoiceAddresses() {
        return this.invoiceAddresses;
    }

    public void setDeliveryAddresses(List<Address> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
    }

    public void setInvoiceAddresses(List<Address> invoiceAddresses) {
        this.invoiceAddresses = invoiceAddresses;
    }
}
