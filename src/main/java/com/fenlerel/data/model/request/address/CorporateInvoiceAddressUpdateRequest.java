package com.fenlerel.data.model.request.address;

/**
 * Body of the corporate invoice address update. Nothing in the app builds one.
 */
public class CorporateInvoiceAddressUpdateRequest {
}
