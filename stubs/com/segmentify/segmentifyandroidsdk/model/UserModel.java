// Stand-in for the Segmentify Android SDK (not served by the registry):
// a user's login or profile update.
package com.segmentify.segmentifyandroidsdk.model;

public class UserModel extends SegmentifyObject {
    private String username;
    private String email;
    private String mobilePhone;
    private String gender;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
