package com.fenlerel.data.model.response.user;

import java.io.Serializable;
import java.util.Date;

/**
 * The signed-in user. Serializable, since it travels in the "user" Intent extra; every field
 * value must stay serializable too.
 */
public class User implements Serializable {

    /**
     * The personal details sent to update the profile. The profile screens fill it from the
     * current user, change one value and send it whole.
     */
    public static class BasicInfo implements Serializable {
        private Date birthdate;
        private String firstName;
        private String gender;
        private String lastName;
        private String phoneNumber;

        public BasicInfo() {
        }

        public BasicInfo(String firstName, String lastName, String gender, String phoneNumber, Date birthdate) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.gender = gender;
            this.phoneNumber = phoneNumber;
            this.birthdate = birthdate;
        }

        public String getGender() {
            return gender;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    private Date birthdate;
    private Date createdAt;
    private Long districtId;
    private String email;
    private String firstName;
    private String fullDistrictName;
    /**
     * "M" or "F", or null when not chosen.
     */
    private String gender;
    private Long id;
    private String lastName;
    /**
     * Used for Masterpass instead of phoneNumber when set.
     */
    private String masterpassPhoneNumber;
    private boolean permitEmail;
    private boolean permitSms;
    private String phoneNumber;
    private Boolean phoneNumberVerified;

    /**
     * A new copy of the personal details each call, so changing it leaves this user as it is.
     */
    public BasicInfo getBasicInfo() {
        return new BasicInfo(firstName, lastName, gender, phoneNumber, birthdate);
    }

    public Date getBirthdate() {
        return this.birthdate;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Long getDistrictId() {
        return this.districtId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFullDistrictName() {
        return this.fullDistrictName;
    }

    public String getGender() {
        return this.gender;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMasterpassPhoneNumber() {
        return this.masterpassPhoneNumber;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public Boolean getPhoneNumberVerified() {
        return this.phoneNumberVerified;
    }

    public boolean isPermitEmail() {
        return this.permitEmail;
    }

    public boolean isPermitSms() {
        return this.permitSms;
    }
}
