package com.fenlerel.data.model.request;

/**
 * Body of the save-region call. Nothing in the app builds one.
 */
public class RegionSaveRequest {
}
