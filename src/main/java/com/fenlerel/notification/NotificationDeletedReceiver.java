package com.fenlerel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlerel.common.BaseApplication;

/**
 * Told through the "notification_deleted" action when the user dismisses a push notification.
 * The notification's title comes as the intent's data and is sent to Firebase.
 */
public class NotificationDeletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle params = new Bundle();
        params.putString("title", intent.getDataString());
        BaseApplication.getUserSession().session.logEvent("notification_deleted", params);
    }
}
