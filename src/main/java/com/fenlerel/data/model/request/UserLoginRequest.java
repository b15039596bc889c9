package com.fenlerel.data.model.request;

/**
 * Body of the e-mail/password login. Nothing in the app builds one.
 */
public class UserLoginRequest {
}
