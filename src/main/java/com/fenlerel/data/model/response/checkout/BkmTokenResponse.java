package com.fenlerel.data.model.response.checkout;

/**
 * Reply of the BKM token endpoint. Nothing reads its values.
 */
public class BkmTokenResponse {
}
