package app.request;

/**
 * Posted under TAG_NO_SERVICE_IN_REGION_ERROR_RECEIVED with the server's message for a region
 * without service.
 */
public class NoServiceInRegionErrorEvent {

    public String message;

    public NoServiceInRegionErrorEvent(String message) {
        this.message = message;
    }
}
