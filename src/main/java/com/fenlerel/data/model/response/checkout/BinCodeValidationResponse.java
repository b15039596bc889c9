package com.fenlerel.data.model.response.checkout;

/**
 * Reply of the bin-code validation endpoint. Nothing reads its values.
 */
public class BinCodeValidationResponse {
}
