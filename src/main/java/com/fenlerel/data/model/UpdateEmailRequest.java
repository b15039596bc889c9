package com.fenlerel.data.model;

/**
 * Body of PUT /users/email. Nothing in the app builds one.
 */
public class UpdateEmailRequest {
}
