/*
 * A serializable bean for an OTP verification step, keyed by a phone number claim id. The three
 * constructors add fields in layers: the id alone, then the email claim id and token, then the two
 * permission flags. The first and last names and the phone claim token have no constructor slot
 * and come only through setters. Any field a constructor does not take stays null.
 */
package com.fenlerel.data.model.request;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class shape, and any
 * change to the fields changes it.
 */
public class OtpVerificationRequest implements Serializable {

    private String firstName;
    private String lastName;
    private String phoneNumberClaimToken;
    private String phoneNumberClaimId;
    private String emailClaimId;
    private String emailClaimToken;
    private Boolean permitContact;
    private Boolean permitKvk;

    /**
     * Leaves both email claim fields and both permission flags null.
     */
    public OtpVerificationRequest(String phoneNumberClaimId) {
        this.phoneNumberClaimId = phoneNumberClaimId;
    }

    public OtpVerificationRequest(String phoneNumberClaimId, String emailClaimId, String emailClaimToken) {
        this.phoneNumberClaimId = phoneNumberClaimId;
        this.emailClaimId = emailClaimId;
        this.emailClaimToken = emailClaimToken;
    }

    /**
     * The permission flags are boxed, so a null passed here stays null rather than becoming false.
     */
    public OtpVerificationRequest(String phoneNumberClaimId, String emailClaimId, String emailClaimToken, Boolean permitContact,
                                  Boolean permitKvk) {
        this.phoneNumberClaimId = phoneNumberClaimId;
        this.emailClaimId = emailClaimId;
        this.emailClaimToken = emailClaimToken;
        this.permitContact = permitContact;
        this.permitKvk = permitKvk;
    }

    public String getEmailClaimId() {
        return emailClaimId;
    }

    public String getEmailClaimToken() {
        return emailClaimToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getPermitContact() {
        return permitContact;
    }

    public Boolean getPermitKvk() {
        return permitKvk;
    }

    public String getPhoneNumberClaimId() {
        return phoneNumberClaimId;
    }

    public String getPhoneNumberClaimToken() {
        return phoneNumberClaimToken;
    }

    public void setEmailClaimId(String emailClaimId) {
        this.emailClaimId = emailClaimId;
    }

    public void setEmailClaimToken(String emailClaimToken) {
        this.emailClaimToken = emailClaimToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPermitContact(Boolean permitContact) {
        this.permitContact = permitContact;
    }

    public void setPermitKvk(Boolean permitKvk) {
        this.permitKvk = permitKvk;
    }

    public void setPhoneNumberClaimId(String phoneNumberClaimId) {
        this.phoneNumberClaimId = phoneNumberClaimId;
    }

    public void setPhoneNumberClaimToken(String phoneNumberClaimToken) {
        this.phoneNumberClaimToken = phoneNumberClaimToken;
    }
}
