package com.fenlerel.data.model.request;

/**
 * Body of PUT users/password. Nothing in the app builds one.
 */
public class PasswordChangeRequest {
}
