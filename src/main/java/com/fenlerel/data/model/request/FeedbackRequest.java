package com.fenlerel.data.model.request;

/**
 * Rating of an order or its delivery. category is ORDER_SCORE or DELIVERY_SCORE; reason is the
 * name of a feedback reason, or null.
 */
public class FeedbackRequest {

    private String category;
    private String messageText;
    private String reason;
    private Integer score;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
