/*
 * Pairs the verified User with an expiry counted in minutes, unlike the second-based timings in
 * OtpResponse; both fields stay null until set.
 */
package com.fenlerel.data.model.response;

import com.fenlerel.data.model.response.user.User;

public class PhoneVerificationResponse {
    private Integer expireTimeInMinutes;
    private User user;

    public Integer getExpireTimeInMinutes() {
        return this.expireTimeInMinutes;
    }

    public User getUser() {
        return this.user;
    }

    public void setExpireTimeInMinutes(Integer expireTimeInMinutes) {
        this.expireTimeInMinutes = expireTimeInMinutes;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
