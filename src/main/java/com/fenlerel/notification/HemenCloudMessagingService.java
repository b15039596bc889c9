/*
 * Turns Firebase data messages into one system notification that opens DeepLinkActivity. A message
 * with imageUrl goes to ImageDownloadRunnable on the main thread, and any other message is shown
 * at once without a picture. showNotification takes the tap target, title and text from data keys
 * and sets a delete broadcast. It also makes sure the channel exists on Android O and later, posts
 * the notification, and then hands an AdjustTopicEvent for the title to the user session.
 * ImageDownloadTask fetches a bitmap off the main thread and ends in the same showNotification.
 */
package com.fenlerel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenlerel.R;
import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.common.BaseApplication;

import app.analytics.events.AdjustTopicEvent;
import app.analytics.events.CartManager;
import app.push.messaging.ImageDownloadRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class HemenCloudMessagingService extends FirebaseMessagingService {

    public static final int requestCode = 0;

    public HemenCloudMessagingService() {
    }

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        final Map<String, String> data = remoteMessage.getData();
        // No data map means nothing is shown.
        if (data == null) {
            return;
        }
        if (data.containsKey("imageUrl")) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ImageDownloadRunnable(this, data));
        } else {
            showNotification(data, null);
        }
    }

    /**
     * Non-static so onPostExecute can reach the enclosing service's showNotification; the context
     * argument is not kept.
     */
    public class ImageDownloadTask extends AsyncTask<String, String, Bitmap> {

        public Map<String, String> data;

        public ImageDownloadTask(Context context, Map<String, String> data) {
            this.data = data;
        }

        @Override
        public Bitmap doInBackground(String... images) {
            // Downloads images[0] on a background thread. A malformed URL, an I/O failure or an
            // undecodable stream yields null, and a null bitmap gives a plain notification without
            // the big picture.
            try {
                URL url = new URL(images[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread; any exception while building or posting is printed and
            // swallowed.
            try {
                showNotification(data, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void showNotification(Map<String, String> data, Bitmap image) {
        Intent intent = new Intent(this, DeepLinkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri deeplinkUri = null;
        // launchUrl wins over custom, whose JSON must hold a.callToActionUrl. Bad JSON, a missing
        // key or an empty value leaves the URI null, so a tap opens DeepLinkActivity with no data.
        if (data.containsKey("launchUrl")) {
            deeplinkUri = Uri.parse((String) data.get("launchUrl"));
        } else if (data.containsKey("custom")) {
            String cta = null;
            try {
                cta = new JSONObject((String) data.get("custom")).getJSONObject("a").getString("callToActionUrl");
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(cta)) {
                deeplinkUri = Uri.parse(cta);
            }
        }
        intent.setData(deeplinkUri);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        // Body text is message, else alert, else none; the title may be null.
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(extractTitle(data))
                        .setContentText(data.containsKey("message") ? (String) data.get("message") : data.containsKey("alert") ? (String) data.get("alert") : null)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // With a picture, the launcher icon becomes the large icon and the picture shows when the
        // notification is expanded.
        if (image != null) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }

        final String notificationTitle = extractTitle(data);
        Intent notificationDeletedIntent = new Intent(getApplicationContext(), NotificationDeletedReceiver.class);
        notificationDeletedIntent.setAction("notification_deleted");
        // The title is carried as the delete intent's data URI; with no title the intent has no
        // data.
        if (notificationTitle != null) {
            notificationDeletedIntent.setData(Uri.parse(notificationTitle));
        }
        notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(getApplicationContext(), 0, notificationDeletedIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this can run
            // on every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        Notification notification = notificationBuilder.build();
        if (notificationManager != null) {
            // The fixed id 1 makes each notification replace the one still on screen.
            notificationManager.notify(1, notification);
        }

        // getUserSession must not return null here; the title given to AdjustTopicEvent is read
        // again through extractTitle.
        CartManager cartManager = BaseApplication.getUserSession();
        cartManager.subscribe(io.reactivex.Completable.fromAction(new AdjustTopicEvent(cartManager, extractTitle(data))));
    }

    /**
     * Returns the title value, or null when the key is absent.
     */
    public final String extractTitle(Map<String, String> data) {
        if (data.containsKey("title")) {
            return (String) data.get("title");
        }
        return null;
    }
}
