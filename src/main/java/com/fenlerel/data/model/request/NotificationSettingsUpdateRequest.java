/*
 * Holds the email and SMS permission flags as primitive booleans, so neither can ever be null, and
 * the constructor sets both at once.
 */
package com.fenlerel.data.model.request;

public class NotificationSettingsUpdateRequest {

    private boolean permitEmail;
    private boolean permitSms;

    /**
     * There is no no-arg constructor, so every instance must be built with both values.
     */
    public NotificationSettingsUpdateRequest(boolean permitEmail, boolean permitSms) {
        this.permitEmail = permitEmail;
        this.permitSms = permitSms;
    }

    public boolean isPermitEmail() {
        return permitEmail;
    }

    public boolean isPermitSms() {
        return permitSms;
    }

    public void setPermitEmail(boolean permitEmail) {
        this.permitEmail = permitEmail;
    }

    public void setPermitSms(boolean permitSms) {
        this.permitSms = permitSms;
    }
}
