package com.fenlerel.data.model.request.address;

/**
 * Body of the delivery address update. Nothing in the app builds one.
 */
public class DeliveryAddressUpdateRequest {
}
