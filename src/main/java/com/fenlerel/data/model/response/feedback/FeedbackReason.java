package com.fenlerel.data.model.response.feedback;

/**
 * A reason offered for a low rating: message is the text shown, name is what the feedback sends.
 */
public class FeedbackReason {
    private String message;
    private String name;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
