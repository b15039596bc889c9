/*
 * Serializable model of a shopping list with plain getters and setters, plus three derived
 * helpers. createBundle packs the id and name for a Firebase Analytics event, getImageUrl picks
 * one image URL from the first image entry, and isSpecialList reads the boxed flag with null
 * counted as false. ProductListCriteria uses the name as a listing title and the id in
 * shopping-list product requests.
 */
package com.fenlerel.data.model.response.product;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShoppingListInfo implements Serializable {
    /**
     * Boxed types throughout, so any absent value stays null instead of taking a default.
     */
    private Boolean active;
    private Boolean autoItem;
    private Integer autoItemCount;
    private String callToActionUrl;
    private Integer companyId;
    private Boolean confirmed;
    private Date createdAt;
    private String customId;
    private String description;
    private Date finishDate;
    private Integer followerCount;
    private Long id;
    /**
     * getImageUrl reads only the first entry of this list.
     */
    private List<ImageUrls> imageUrls;
    private Integer itemCount;
    private List<StoreProductInfo> itemInfos;
    private Date lastUpdatedAt;
    private String legal;
    private String messageKey;
    private String name;
    private String placeholder;
    private String prettyName;
    private Integer priority;
    private Boolean published;
    private Boolean specialList;
    private Date startDate;
    private TypeEnum type;
    private String userFullName;
    private Long userId;

    /**
     * Creates a bundle of basic type {@link android.os.Bundle},
     * from this model.
     * 
     * @return a new {@link android.os.Bundle}
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        // getId() is unboxed for putLong, so a null id throws NullPointerException; id must be set
        // before calling.
        bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, getId());
        // putString accepts null, so a missing name is stored as null.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getName());
        return bundle;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getAutoItem() {
        return autoItem;
    }

    public Integer getAutoItemCount() {
        return autoItemCount;
    }

    public String getCallToActionUrl() {
        return callToActionUrl;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCustomId() {
        return customId;
    }

    public String getDescription() {
        return description;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        // A null or empty list yields null. Otherwise only the first entry's URL map is used: its
        // getUrls() must be non-null, and a missing "CAMPAIGN_LIST_APP" key also yields null.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            return imageUrls.get(0).getUrls().get("CAMPAIGN_LIST_APP");
        }
        return null;
    }

    public List<ImageUrls> getImageUrls() {
        return imageUrls;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public List<StoreProductInfo> getItemInfos() {
        return itemInfos;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public String getLegal() {
        return legal;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String getName() {
        return name;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPrettyName() {
        return prettyName;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getPublished() {
        return published;
    }

    public Boolean getSpecialList() {
        return specialList;
    }

    public Date getStartDate() {
        return startDate;
    }

    public TypeEnum getType() {
        return type;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isSpecialList() {
        // Null counts as false, unlike getSpecialList, which returns the raw Boolean.
        return specialList != null && specialList.booleanValue();
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAutoItem(Boolean autoItem) {
        this.autoItem = autoItem;
    }

    public void setAutoItemCount(Integer autoItemCount) {
        this.autoItemCount = autoItemCount;
    }

    public void setCallToActionUrl(String callToActionUrl) {
        this.callToActionUrl = callToActionUrl;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrls(List<ImageUrls> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemInfos(List<StoreProductInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public void setSpecialList(Boolean specialList) {
        this.specialList = specialList;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Each constant's value equals its name, so getValue and toString give the same text as
     * name().
     */
    public enum TypeEnum {
        USER("USER"),
        SYSTEM("SYSTEM");

        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // String.valueOf turns a null value into "null", though neither constructor call here
            // passes null.
            return String.valueOf(value);
        }
    }
}
