/*
 * Holds registration credentials and two consent flags. The flags default to Boolean false, so a
 * flag that is never set reads as false, not null.
 */
package com.fenlerel.data.model.request;

public class UserRegisterRequest {

    private String email;
    private String password;
    private Boolean permitContact = false;
    private Boolean permitKvk = false;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getPermitContact() {
        return permitContact;
    }

    public Boolean getPermitKvk() {
        return permitKvk;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Passing null here overrides the false default, so getPermitContact can still return null.
     */
    public void setPermitContact(Boolean permitContact) {
        this.permitContact = permitContact;
    }

    public void setPermitKvk(Boolean permitKvk) {
        this.permitKvk = permitKvk;
    }

}
