/*
 * Holds an offer number and a promo number as boxed Integers, so either one can stay null when it
 * is not set.
 */
package com.fenlerel.data.model.request;

public class CampaignEnrollRequest {
    private Integer offerNo;
    private Integer promoNo;

    public Integer getOfferNo() {
        return offerNo;
    }

    public Integer getPromoNo() {
        return promoNo;
    }

    public void setOfferNo(Integer offerNo) {
        this.offerNo = offerNo;
    }

    public void setPromoNo(Integer promoNo) {
        this.promoNo = promoNo;
    }
}
