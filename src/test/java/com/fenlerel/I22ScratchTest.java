package com.fenlerel;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.notification.HemenCloudMessagingService;
import com.fenlerel.support.Host;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.common.ProfileFetchListener;

@RunWith(RobolectricTestRunner.class)
public class I22ScratchTest {

    @Test
    public void push() throws Exception {
        Host.start();
        ProfileFetchListener.INSTANCE.onSuccess(new InstanceIdResult() {
            public String getId() { return "iid-1"; }
            public String getToken() { return "token-abc"; }
        });
        HomeActivity home = Host.launchHome();
        System.out.println("token at backend: " + Host.backend.pushToken("robolectric-device-1"));
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            public void execute(Runnable r) { r.run(); }
        });
        Bundle b = new Bundle();
        b.putString("title", "Taze meyve");
        b.putString("message", "Muz indirimde");
        b.putString("imageUrl", Host.backend.url() + "/images/p1001.png");
        b.putString("launchUrl", "shopapp://muz-1-kg-p-3e9");
        Robolectric.buildService(HemenCloudMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
        Host.run(2000);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(1);
        System.out.println("notification " + n + " extras " + n.extras);
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        System.out.println("tap " + tap + " delete " + Shadows.shadowOf(n.deleteIntent).getSavedIntent());
        System.out.println("adjust " + com.adjust.sdk.Adjust.trackedEvents);
        n.contentIntent.send();
        Intent started = Host.nextStarted(200);
        System.out.println("started " + started);
        Host.homeController.pause();
        Robolectric.buildActivity(DeepLinkActivity.class, started).setup();
        Intent i;
        while ((i = Host.nextStarted(200)) != null) {
            System.out.println("started " + i);
            if (i.getComponent() != null && i.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                Host.homeController.newIntent(i);
            }
        }
        Host.homeController.resume();
        Host.run(3000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                System.out.println("fragment " + f.getClass().getSimpleName() + " " + Host.texts(f.getView()));
            }
        }
    }
}
