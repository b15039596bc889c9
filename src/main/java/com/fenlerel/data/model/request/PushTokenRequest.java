/*
 * Describes a device for push registration: its identity, platform and type, a sender id, a
 * provider id and the push token itself. All six fields are plain Strings that start null, with no
 * validation and no defaults.
 */
package com.fenlerel.data.model.request;

public class PushTokenRequest {

    private String deviceIdentity;
    private String devicePlatform;
    private String deviceType;
    /**
     * Stored as an opaque string. No field here depends on another, so any subset of them may be
     * set.
     */
    private String gcmSenderId;
    private String providerId;
    private String pushToken;

    public String getDeviceIdentity() {
        return deviceIdentity;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setDeviceIdentity(String deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
