/*
 * Extends the base campaign with offer, discount, promotion and like data, and points the base
 * accessors at its own fields: getTitle returns offerName, getDescription returns offerDesc,
 * getImageUrl returns imageLink2, and the link type is kept in productType. Code that only sees a
 * BaseCampaign therefore gets these offer values without knowing the subclass. The other members
 * are plain getters and setters, and the int fields stay 0 until set.
 */
package com.fenlerel.data.model.response.campaign;

import java.io.Serializable;

public class Campaign extends BaseCampaign implements Serializable {

    private Long id;
    private String offerName;
    private String offerDesc;
    private String imageLink;
    private String type;

    private int offerNo;
    private int optinFlag;
    private String discount;
    private String discountType;
    private String endDate;
    private int promotionUsed;
    private int promoGroup;
    private int promoNo;
    private int likeStatus;
    private String imageLink2;
    /**
     * Backs both getLinkType and setLinkType in place of the base class's link type field.
     */
    private CampaignLinkType productType;

    public int getPromotionUsed() {
        return promotionUsed;
    }

    public int getPromoGroup() {
        return promoGroup;
    }

    public int getPromoNo() {
        return promoNo;
    }

    public Campaign() {
    }

    /**
     * Fills only the five fields it takes; title and description go into offerName and offerDesc,
     * so getTitle and getDescription return them, while every other field keeps its default of
     * null or 0.
     */
    public Campaign(Long id, String title, String description, String imageUrl, String type) {
        this.id = id;
        this.offerName = title;
        this.offerDesc = description;
        this.imageLink = imageUrl;
        this.type = type;
    }

    @Override
    public String getDescription() {
        return getOfferDesc();
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getImageLink2() {
        return imageLink2;
    }

    /**
     * Reads imageLink2, not imageLink, so a value stored with setImageLink does not appear through
     * this getter.
     */
    @Override
    public String getImageUrl() {
        return getImageLink2();
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    /**
     * Reads productType rather than the base linkType, which this class never writes; setLinkType
     * below stores into the same field, so the pair stays consistent.
     */
    @Override
    public CampaignLinkType getLinkType() {
        return productType;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public String getOfferName() {
        return offerName;
    }

    public int getOfferNo() {
        return offerNo;
    }

    public int getOptinFlag() {
        return optinFlag;
    }

    @Override
    public String getTitle() {
        return getOfferName();
    }

    public String getType() {
        return type;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setImageLink2(String imageLink2) {
        this.imageLink2 = imageLink2;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    @Override
    public void setLinkType(CampaignLinkType productType) {
        this.productType = productType;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferNo(int offerNo) {
        this.offerNo = offerNo;
    }

    public void setOptinFlag(int optinFlag) {
        this.optinFlag = optinFlag;
    }

    public void setPromoGroup(int promoGroup) {
        this.promoGroup = promoGroup;
    }

    public void setPromoNo(int promoNo) {
        this.promoNo = promoNo;
    }

    public void setPromotionUsed(int promotionUsed) {
        this.promotionUsed = promotionUsed;
    }

    public void setType(String type) {
        this.type = type;
    }
}
