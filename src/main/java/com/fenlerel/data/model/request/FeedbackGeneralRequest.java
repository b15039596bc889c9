package com.fenlerel.data.model.request;

/**
 * Body of POST feedback. Nothing in the app builds one.
 */
public class FeedbackGeneralRequest {
}
