package com.fenlerel.data.model.request.checkout;

/**
 * Body of the bin-code validation. Nothing in the app builds one.
 */
public class BinCodeValidateRequest {
}
