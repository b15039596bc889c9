package app.push.messaging;

import com.fenlerel.notification.HemenCloudMessagingService;

import java.util.Map;

/**
 * Starts the download of the image whose URL came with a push message.
 */
public final class ImageDownloadRunnable implements Runnable {
    public final HemenCloudMessagingService messagingService;
    public final Map data;

    public ImageDownloadRunnable(HemenCloudMessagingService messagingService, Map data) {
        this.messagingService = messagingService;
        this.data = data;
    }

    @Override
    public final void run() {
        // Passes the whole message map to the task and its "imageUrl" entry as the argument; a
        // non-String value there throws ClassCastException.
        messagingService.new ImageDownloadTask(messagingService, data).execute((String) data.get("imageUrl"));
    }
}
