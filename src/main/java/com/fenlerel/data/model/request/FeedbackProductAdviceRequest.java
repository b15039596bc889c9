package com.fenlerel.data.model.request;

/**
 * A product the user would like the store to sell, with who suggests it.
 */
public class FeedbackProductAdviceRequest {

    private String email;
    private String firstName;
    private String lastName;
    private String messageText;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
