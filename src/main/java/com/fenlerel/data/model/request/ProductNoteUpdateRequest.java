package com.fenlerel.data.model.request;

/**
 * One product note change inside ProductNotesUpdateRequest. Nothing in the app builds one.
 */
public class ProductNoteUpdateRequest {
}
