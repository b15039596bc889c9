/*
 * Fetches push notification data and marks every notification as read through a body-less GET;
 * both paths resolve from the host root.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.notifications.NotificationInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Notification işlemlerini gerçekleştiren Retrofit servisi
 */
public interface NotificationService {

    @GET("/push-notifications")
    Observable<AppResponse<NotificationInfo>> getNotifications();

    @GET("/push-notifications/read/all")
    Observable<AppResponse> markNotificationsAsRead();

}
