package com.fenlerel.data.model.request.address;

/**
 * Body of the personal invoice address update. Nothing in the app builds one.
 */
public class PersonalInvoiceAddressUpdateRequest {
}
