// Stand-in for the Segmentify Android SDK (not served by the registry): the base of every model
// sent, with the user and session it belongs to.
package com.segmentify.segmentifyandroidsdk.model;

public class SegmentifyObject {
    private String userId;
    private String sessionId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
