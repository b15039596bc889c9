/*
 * Plain record of one favourite entry linking a user to an object, with created, updated and
 * viewed dates; unlike the neighbouring models it does not implement Serializable.
 */
package com.fenlerel.data.model.response.product;

import java.util.Date;

public class FavoriteProduct {
    private Date createdAt;
    /**
     * The id is an Integer, while objectId and userId are Longs, so they cannot be compared as the
     * same type.
     */
    private Integer id;
    private Date lastUpdatedAt;
    private Long objectId;
    private Long userId;
    private Date viewedAt;

    public Date getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Long getObjectId() {
        return objectId;
    }

    public Long getUserId() {
        return userId;
    }

    public Date getViewedAt() {
        return viewedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setViewedAt(Date viewedAt) {
        this.viewedAt = viewedAt;
    }
}
