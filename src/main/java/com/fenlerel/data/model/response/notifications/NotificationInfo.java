/*
 * Pairs a user's list of push notifications with a count of unread ones. The count is stored as
 * given and not computed from the list, so it can differ from the number of entries whose read
 * flag is false; either field may be null.
 */
package com.fenlerel.data.model.response.notifications;

import java.util.List;

public class NotificationInfo {
    private Integer countOfUnreadNotifications;
    private List<NotificationData> pushNotificationsOfUser;

    public Integer getCountOfUnreadNotifications() {
        return this.countOfUnreadNotifications;
    }

    public List<NotificationData> getPushNotificationsOfUser() {
        return this.pushNotificationsOfUser;
    }

    public void setCountOfUnreadNotifications(Integer countOfUnreadNotifications) {
        this.countOfUnreadNotifications = countOfUnreadNotifications;
    }

    public void setPushNotificationsOfUser(List<NotificationData> pushNotificationsOfUser) {
        this.pushNotificationsOfUser = pushNotificationsOfUser;
    }
}
