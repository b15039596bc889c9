/*
 * Holds an arrival estimate, a shown variant, a queue flag and a queue estimate string as a plain
 * bean.
 */
package com.fenlerel.data.model.response;

public class EtaResponse {
    private Integer eta;
    private Boolean isQueued;
    private String queueEta;
    private Integer shownEta;

    public Integer getEta() {
        return this.eta;
    }

    public String getQueueEta() {
        return this.queueEta;
    }

    public Boolean getQueued() {
        return this.isQueued;
    }

    public Integer getShownEta() {
        return this.shownEta;
    }

    /**
     * Calls toString on the boxed eta, so an eta of 15 gives "15" and an unset eta throws
     * NullPointerException.
     */
    public String getStringEta() {
        return this.eta.toString();
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public void setQueueEta(String queueEta) {
        this.queueEta = queueEta;
    }

    public void setQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public void setShownEta(Integer shownEta) {
        this.shownEta = shownEta;
    }
}
