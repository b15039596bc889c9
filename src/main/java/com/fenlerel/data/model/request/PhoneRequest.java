package com.fenlerel.data.model.request;

/**
 * Body of the phone-for-verification call. Nothing in the app builds one.
 */
public class PhoneRequest {
}
