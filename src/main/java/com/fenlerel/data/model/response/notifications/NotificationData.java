/*
 * Holds one push notification as plain mutable state: header and content text, an action and a
 * call-to-action URL, the ids of its campaign, company, user and any linked object, read and
 * canceled flags, and the sending time. Every field is null until its setter runs, and no method
 * derives or checks a value. Unlike the location models, it does not implement Serializable, so
 * Java object serialization rejects it, including when it is reached as a field of a serializable
 * class.
 */
package com.fenlerel.data.model.response.notifications;

import java.util.Date;

public class NotificationData {
    private String action;
    /**
     * Kept as a plain String; nothing here parses or checks it as a URL, so a caller must validate
     * it before opening it.
     */
    private String callToActionUrl;

    private Long campaignId;
    /**
     * Boxed flag that may be null, so canceled and read are best tested with Boolean.TRUE.equals
     * rather than unboxed, which would throw on null.
     */
    private Boolean canceled;
    private Long companyId;
    private String content;
    private String externalId;
    private String header;
    private Long id;

    /**
     * A String here, unlike the Long objectId of Address, so ids taken from the two classes need
     * conversion before they can be compared.
     */
    private String objectId;
    private String objectType;
    private Boolean read;
    /**
     * getSentAt hands back this same mutable Date, so changing the returned value changes this
     * notification.
     */
    private Date sentAt;
    private Long userId;

    public String getAction() {
        return this.action;
    }

    public String getCallToActionUrl() {
        return this.callToActionUrl;
    }

    public Long getCampaignId() {
        return this.campaignId;
    }

    public Boolean getCanceled() {
        return this.canceled;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public String getContent() {
        return this.content;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public String getHeader() {
        return this.header;
    }

    public Long getId() {
        return this.id;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public Boolean getRead() {
        return this.read;
    }

    public Date getSentAt() {
        return this.sentAt;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallToActionUrl(String callToActionUrl) {
        this.callToActionUrl = callToActionUrl;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCanceled(Boolean canceled) {
        this.canceled = canceled;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
