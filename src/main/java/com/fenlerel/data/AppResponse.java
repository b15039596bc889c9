package com.fenlerel.data;

/**
 * Envelope of every backend reply. data holds the payload when successful is true; otherwise
 * errorCode, errorTitle and errorDetail describe the failure. A new instance (as the empty
 * fallback response) reads as not successful with no data.
 */
public class AppResponse<T> {

    private T data;
    private String errorCode;
    private String errorDetail;
    private String errorTitle;
    private boolean successful;

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public boolean getSuccessful() {
        return successful;
    }
}
