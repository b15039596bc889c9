package com.fenlerel.data.model.request.address;

/**
 * Body of the personal invoice address save. Nothing in the app builds one.
 */
public class PersonalInvoiceAddressSaveRequest {
}
