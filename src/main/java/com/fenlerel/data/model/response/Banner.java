/*
 * Carries one banner's image, identifiers and call-to-action fields as a serializable bean; each
 * accessor reads or writes a single field and nothing checks or links the values, so callers
 * decide how the action code, type, name and URL go together.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and adding or removing
 * a field changes it for streams written earlier.
 */
public class Banner implements Serializable {
    private String actionCode;
    private String callToActionName;
    private String callToActionType;
    private String callToActionUrl;
    /**
     * Primitive int, unlike the boxed id, so an unset company reads as 0 rather than null and
     * cannot be told apart from a real 0.
     */
    private int companyId;
    private Long id;
    private String identifier;
    private String imageUrl;

    public String getActionCode() {
        return this.actionCode;
    }

    public String getCallToActionName() {
        return this.callToActionName;
    }

    public String getCallToActionType() {
        return this.callToActionType;
    }

    public String getCallToActionUrl() {
        return this.callToActionUrl;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public Long getId() {
        return this.id;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setCallToActionName(String callToActionName) {
        this.callToActionName = callToActionName;
    }

    public void setCallToActionType(String callToActionType) {
        this.callToActionType = callToActionType;
    }

    public void setCallToActionUrl(String callToActionUrl) {
        this.callToActionUrl = callToActionUrl;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
