package com.fenlerel;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.notification.HemenCloudMessagingService;
import com.fenlerel.notification.NotificationDeletedReceiver;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowFirebaseInstanceId;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.Executor;

import app.deeplink.DeepLinkHandler;
import app.request.LoginSuccessEvent;
import app.util.AppUtils;
import app.util2.SharedPrefHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A push message handed to the app's messaging service as Firebase hands it, the
 * notification it posts and the screen its tap opens; the device token registered with the
 * backend (POST /devices).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class PushNotificationsTest {

    static final String DEVICE = "robolectric-device-1";

    @Before
    public void setUp() throws Exception {
        ShadowFirebaseAnalytics.events.clear();
        Adjust.trackedEvents.clear();
        DeepLinkHandler.instance = null;
        // the picture download (an AsyncTask) runs at once, so the looper clock drives it
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        Host.start();
        // no token yet, as on a new install
        SharedPrefHandler.getInstance(RuntimeEnvironment.getApplication()).editor.remove("PUSH_TOKEN").commit();
    }

    @After
    public void tearDown() throws Exception {
        Host.forgetImageLoader();
    }

    /** A fresh install: Firebase answers the token request the app makes at its start later. */
    @BeforeClass
    public static void firebaseAnswersLater() {
        ShadowFirebaseInstanceId.answerLater = true;
    }

    /** Firebase answers the app's token request with the given token, as it does on a device. */
    static void firebaseAnswersWithToken(String token) {
        ShadowFirebaseInstanceId.token = token;
        ShadowFirebaseInstanceId.answer();
        Host.run(100);
    }

    /** Hands the data message to the app's messaging service as Firebase does. */
    static Notification receive(Bundle data) {
        Robolectric.buildService(HemenCloudMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Host.run(1000);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(1);
    }

    static Bundle message(String title, String text) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", text);
        return data;
    }

    static AdjustEvent lastAdjust(String token) {
        AdjustEvent found = null;
        for (AdjustEvent event : Adjust.trackedEvents) {
            if (event.getEventToken().equals(token)) {
                found = event;
            }
        }
        assertNotNull(token + " not tracked", found);
        return found;
    }

    @Test
    public void pictureMessageWithAProductLinkOpensTheProduct() throws Exception {
        firebaseAnswersWithToken("token-abc");
        HomeActivity home = Host.launchHome();
        assertEquals("token-abc", Host.backend.pushToken(DEVICE));

        Bundle data = message("Taze meyve", "Muz bugün indirimde");
        data.putString("imageUrl", Host.backend.url() + "/images/p1001.png");
        data.putString("launchUrl", "shopapp://muz-1-kg-p-3e9");
        Notification notification = receive(data);

        assertEquals("Taze meyve", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Muz bugün indirimde", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(home.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // the big picture is the backend's 64x64 product image
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(64, picture.getWidth());
        assertEquals("Taze meyve", lastAdjust("i7svu4").getPartnerParameters().get("topic"));

        // dismissing it tells the receiver the manifest registers
        Intent deleted = Shadows.shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals("notification_deleted", deleted.getAction());
        assertEquals(NotificationDeletedReceiver.class.getName(), deleted.getComponent().getClassName());
        notification.deleteIntent.send();
        Host.run(100);
        List<ShadowFirebaseAnalytics.Event> dismissed = ShadowFirebaseAnalytics.named("notification_deleted");
        assertEquals(1, dismissed.size());
        assertEquals("Taze meyve", dismissed.get(0).params.getString("title"));

        // the tap: DeepLinkActivity brings the open home screen forward with the product on it
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        Host.homeController.pause();
        notification.contentIntent.send();
        Intent opened = Host.nextStarted(200);
        assertEquals("shopapp://muz-1-kg-p-3e9", opened.getDataString());
        Robolectric.buildActivity(DeepLinkActivity.class, opened).setup();
        Intent forward = Host.nextStarted(200);
        assertEquals(HomeActivity.class.getName(), forward.getComponent().getClassName());
        Host.homeController.newIntent(forward).resume();
        Host.run(3000);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertTrue(String.valueOf(shown), shown instanceof ProductDetailFragment);
        assertEquals(1001L, ((ProductDetailFragment) shown).product.getId().longValue());
        assertTrue(Host.texts(shown.getView()).contains("Muz 1 kg"));
    }

    @Test
    public void messagesWithoutALinkOrWithACustomLink() throws Exception {
        // the app is not running: a text-only message is shown at once, with no picture
        Notification plain = receive(message("Hoş geldin", "Siparişin yolda"));
        assertEquals("Siparişin yolda", plain.extras.getString(Notification.EXTRA_TEXT));
        assertNull(plain.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent tap = Shadows.shadowOf(plain.contentIntent).getSavedIntent();
        assertNull(tap.getData());
        // its tap starts the app from the launcher screen, which goes on to the home screen
        Robolectric.buildActivity(DeepLinkActivity.class, tap).setup();
        assertEquals(SplashActivity.class.getName(), Host.nextStarted(200).getComponent().getClassName());
        HomeActivity home = Host.openHome();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container));
        assertTrue(home.homeFragment.isVisible());

        // "alert" stands for the text and the custom payload's call to action is the link; the new
        // message replaces the old one
        Bundle custom = new Bundle();
        custom.putString("title", "Kampanya");
        custom.putString("alert", "Kahvaltı ürünlerinde indirim");
        custom.putString("custom", "{\"a\":{\"callToActionUrl\":\"shopapp://kahvalti-keyfi-l-1f5\"}}");
        Notification campaign = receive(custom);
        assertEquals("Kahvaltı ürünlerinde indirim", campaign.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("shopapp://kahvalti-keyfi-l-1f5", Shadows.shadowOf(campaign.contentIntent).getSavedIntent().getDataString());
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).size());
    }

    @Test
    public void aTokenThatComesAfterTheStartIsSentAtLogin() throws Exception {
        HomeActivity home = Host.launchHome();
        firebaseAnswersWithToken("token-late");
        Host.run(1000);
        assertNull(Host.backend.pushToken(DEVICE));

        // the user signs in; the login screen tells the app, which sends the token
        Host.signIn("5321112233");
        AppUtils.getBus().post("TAG_LOGIN_OR_REGISTER_SUCCESSFULL", new LoginSuccessEvent());
        Host.run(3000);
        assertEquals("token-late", Host.backend.pushToken(DEVICE));
    }
}
