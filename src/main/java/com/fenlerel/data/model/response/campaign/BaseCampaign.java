/*
 * Holds the common display data of a campaign: title, description, image URL, link type and pretty
 * name, each with a plain getter and setter and null until set. Subclasses override some getters
 * to read their own data, so callers should read through the getters rather than assume these
 * fields hold the values.
 */
package com.fenlerel.data.model.response.campaign;

import java.io.Serializable;

public class BaseCampaign implements Serializable {
    private String title;
    private String description = null;
    private String imageUrl;

    private CampaignLinkType linkType;
    private String prettyName;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CampaignLinkType getLinkType() {
        return linkType;
    }

    public String getPrettyName() {
        return prettyName;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkType(CampaignLinkType linkType) {
        this.linkType = linkType;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
