/*
 * Holds one coupon assigned to a user as a mutable bean: cart revenue bounds, SKU and category
 * targets, usage limits, discount settings and a validity window. Equality and hashing rest only
 * on identifier, so two instances with different ids but the same identifier count as the same
 * coupon, for example in a HashSet or as map keys. getDiscountValue is the only getter that
 * derives its result, reading discountValue first and the discount field second.
 */
package com.fenlerel.data.model.response.user;

import java.io.Serializable;
import java.util.Date;

public class UserCoupon implements Serializable {
    private String actionCode;
    /**
     * cartCategoryIds and cartSkus are single strings, not lists; no code here splits or parses
     * them, so their format is whatever the source supplies.
     */
    private String cartCategoryIds;
    /**
     * Each minimum and maximum pair is stored independently; nothing checks that a minimum stays
     * below its maximum or that either one is set.
     */
    private Integer cartCategoryIdsMaximumRevenue;
    private Integer cartCategoryIdsMinimumRevenue;
    private Integer cartMaximumRevenue;
    private Integer cartMinimumRevenue;
    private String cartSkus;
    private Integer cartSkusMaximumRevenue;
    private Integer cartSkusMinimumRevenue;
    private Long companyId;
    private String description;
    /**
     * Read only through getDiscountValue, which returns it when discountValue is null.
     */
    private Integer discount;
    private String discountMessage;
    private String discountType;
    private Integer discountValue;
    /**
     * Date is mutable and stored by reference, so changing the Date passed to setFinishDate or
     * returned by getFinishDate also changes this coupon's window; the same holds for startDate.
     */
    private Date finishDate;
    private Long id;
    /**
     * The sole basis of equality and hashing; changing it while the coupon is in a HashSet or
     * HashMap leaves it in the bucket for the old hash, so lookups and removals miss it.
     */
    private String identifier;
    /**
     * The limits are nullable Integers with no range check, and nothing here decides what a null
     * limit means.
     */
    private Integer limitPerCampaign;
    private Integer limitPerCode;
    private Integer limitPerUser;
    private Integer maxDiscountAmount;
    private String name;
    private Long objectId;
    private String objectType;
    private Date startDate;
    private String userDescription;

    // Coupons are equal when their identifiers match (or are both null)
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; it is true for subclasses
        // of UserCoupon as well.
        boolean isUserCoupon = obj instanceof UserCoupon;
        boolean isEqual = false;
        if (!isUserCoupon) {
            return false;
        }
        String identifier = this.identifier;
        UserCoupon userCoupon = (UserCoupon) obj;
        // Two null identifiers count as equal, e.g. two coupons built without setIdentifier
        // compare equal even if every other field differs.
        if ((identifier != null && identifier.equals(userCoupon.identifier)) || (this.identifier == null && userCoupon.identifier == null)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String getActionCode() {
        return this.actionCode;
    }

    public String getCartCategoryIds() {
        return this.cartCategoryIds;
    }

    public Integer getCartCategoryIdsMaximumRevenue() {
        return this.cartCategoryIdsMaximumRevenue;
    }

    public Integer getCartCategoryIdsMinimumRevenue() {
        return this.cartCategoryIdsMinimumRevenue;
    }

    public Integer getCartMaximumRevenue() {
        return this.cartMaximumRevenue;
    }

    public Integer getCartMinimumRevenue() {
        return this.cartMinimumRevenue;
    }

    public String getCartSkus() {
        return this.cartSkus;
    }

    public Integer getCartSkusMaximumRevenue() {
        return this.cartSkusMaximumRevenue;
    }

    public Integer getCartSkusMinimumRevenue() {
        return this.cartSkusMinimumRevenue;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDiscountMessage() {
        return this.discountMessage;
    }

    public String getDiscountType() {
        return this.discountType;
    }

    // Falls back to the legacy discount field when discountValue is absent
    public Integer getDiscountValue() {
        Integer discountValue = this.discountValue;
        // Only null falls through, so a discountValue of 0 returns 0. With discountValue null and
        // discount 15 it returns 15, and with both null it returns null.
        return discountValue == null ? this.discount : discountValue;
    }

    public Date getFinishDate() {
        return this.finishDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public Integer getLimitPerCampaign() {
        return this.limitPerCampaign;
    }

    public Integer getLimitPerCode() {
        return this.limitPerCode;
    }

    public Integer getLimitPerUser() {
        return this.limitPerUser;
    }

    public Integer getMaxDiscountAmount() {
        return this.maxDiscountAmount;
    }

    public String getName() {
        return this.name;
    }

    public Long getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public String getUserDescription() {
        return this.userDescription;
    }

    /**
     * Agrees with equals: a null identifier hashes to 0 and a non-null one to its String hash, so
     * equal coupons always share a hash code.
     */
    public int hashCode() {
        String identifier = this.identifier;
        if (identifier == null) {
            return 0;
        }
        return identifier.hashCode();
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setCartCategoryIds(String cartCategoryIds) {
        this.cartCategoryIds = cartCategoryIds;
    }

    public void setCartCategoryIdsMaximumRevenue(Integer cartCategoryIdsMaximumRevenue) {
        this.cartCategoryIdsMaximumRevenue = cartCategoryIdsMaximumRevenue;
    }

    public void setCartCategoryIdsMinimumRevenue(Integer cartCategoryIdsMinimumRevenue) {
        this.cartCategoryIdsMinimumRevenue = cartCategoryIdsMinimumRevenue;
    }

    public void setCartMaximumRevenue(Integer cartMaximumRevenue) {
        this.cartMaximumRevenue = cartMaximumRevenue;
    }

    public void setCartMinimumRevenue(Integer cartMinimumRevenue) {
        this.cartMinimumRevenue = cartMinimumRevenue;
    }

    public void setCartSkus(String cartSkus) {
        this.cartSkus = cartSkus;
    }

    public void setCartSkusMaximumRevenue(Integer cartSkusMaximumRevenue) {
        this.cartSkusMaximumRevenue = cartSkusMaximumRevenue;
    }

    public void setCartSkusMinimumRevenue(Integer cartSkusMinimumRevenue) {
        this.cartSkusMinimumRevenue = cartSkusMinimumRevenue;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Passing null makes getDiscountValue return the discount field again instead of null.
     */
    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }

    public void setFinishDate(Date date) {
        this.finishDate = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLimitPerCampaign(Integer limitPerCampaign) {
        this.limitPerCampaign = limitPerCampaign;
    }

    public void setLimitPerCode(Integer limitPerCode) {
        this.limitPerCode = limitPerCode;
    }

    public void setLimitPerUser(Integer limitPerUser) {
        this.limitPerUser = limitPerUser;
    }

    public void setMaxDiscountAmount(Integer maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }
}
