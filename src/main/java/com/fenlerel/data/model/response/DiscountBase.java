/*
 * Holds one discount's amount, name, tag, internal and external ids, and creation and update times
 * as a serializable bean; each accessor reads or writes a single field and nothing is derived.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;
import java.util.Date;

public class DiscountBase implements Serializable {
    private Integer amount;
    /**
     * Date is mutable and both setter and getter pass the same instance through, so changing a
     * Date after setting it, or one obtained from a getter, changes this discount's timestamp too.
     */
    private Date createdAt;
    /**
     * id, discountId and the two external ids are independent fields; nothing here checks that
     * they agree.
     */
    private Long discountId;
    private String externalDiscountId;
    private String externalTypeId;
    private Long id;
    private Date lastUpdatedAt;
    private String name;
    private String tag;

    public Integer getAmount() {
        return this.amount;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Long getDiscountId() {
        return this.discountId;
    }

    public String getExternalDiscountId() {
        return this.externalDiscountId;
    }

    public String getExternalTypeId() {
        return this.externalTypeId;
    }

    public Long getId() {
        return this.id;
    }

    public Date getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public void setExternalDiscountId(String externalDiscountId) {
        this.externalDiscountId = externalDiscountId;
    }

    public void setExternalTypeId(String externalTypeId) {
        this.externalTypeId = externalTypeId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
